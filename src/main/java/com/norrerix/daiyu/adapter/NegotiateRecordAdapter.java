package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.AllOrdersEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Records list skeleton: getItemCount always returns 0, so no rows are created or bound.
 */
public class NegotiateRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    public NegotiateRecordAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Never filled or read; setList is private and empty.
     */
    private List<AllOrdersEntity.DataBean> data=new ArrayList<>();
    private void setList(){

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, like the other list adapters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_negotiate_record, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView imgHead;
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvContent;
        private final GridView gridView;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.image_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            // The ViewHolder looks up these views, but onBindViewHolder does not yet set them.
            gridView=view.findViewById(R.id.gridView);
        }
    }

}
