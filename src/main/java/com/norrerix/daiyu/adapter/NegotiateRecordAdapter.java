package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.NegotitateEntity;
import com.norrerix.daiyu.net.Api;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Negotiation record: one row for each of the merchant's, the 网红's and the platform's entries
 * that the server has filled in.
 */
public class NegotiateRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    public NegotiateRecordAdapter(Context context) {
        this.mContext = context;
    }
    private List<Record> data=new ArrayList<>();
    public void setList(NegotitateEntity.DataBean bean){
        data.clear();
        // Only the merchant's group carries an avatar. A group with neither text nor time has not
        // been written yet and gets no row.
        add(bean.getBusinessPicImg(), bean.getBusinessNickName(), bean.getBusinessTime(), bean.getBusinessContent(), bean.getBusinessImg());
        add(null, bean.getPersonalNickName(), bean.getPersonalTime(), bean.getPersonalContent(), bean.getPersonalImg());
        add(null, "平台", bean.getServiceTime(), bean.getServiceContent(), bean.getServiceImg());
        notifyDataSetChanged();
    }

    private void add(String head, String name, String time, String content, String img){
        if (TextUtils.isEmpty(time) && TextUtils.isEmpty(content)) {
            return;
        }
        Record record = new Record();
        record.head = head;
        record.name = name;
        record.time = time;
        record.content = content;
        record.img = img;
        data.add(record);
    }

    /**
     * One row: avatar name (relative to the image host, may be null), name, time, text and the
     * ";"-joined picture names.
     */
    private static class Record {
        String head;
        String name;
        String time;
        String content;
        String img;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, like the other list adapters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_negotiate_record, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Record record = data.get(position);
        if (TextUtils.isEmpty(record.head)) {
            Glide.with(mContext).load(R.mipmap.ic_launcher).into(viewHolder.imgHead);
        } else {
            Glide.with(mContext).load(Api.IMG_URL + record.head).into(viewHolder.imgHead);
        }
        viewHolder.tvName.setText(record.name);
        viewHolder.tvTime.setText(record.time);
        viewHolder.tvContent.setText(record.content);
        // Picture names are joined with ";"; no pictures gives an empty array.
        String[] images = TextUtils.isEmpty(record.img) ? new String[0] : record.img.split(";");
        viewHolder.gridView.setAdapter(new NRGrideRecyclerAdapter(mContext, images));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView imgHead;
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvContent;
        private final RecyclerView gridView;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.image_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            // The pictures of one entry, three to a row.
            gridView=view.findViewById(R.id.gridView);
            gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
    }

}
