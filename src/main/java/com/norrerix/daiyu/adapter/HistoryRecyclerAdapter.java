/*
 * Lists tickets in a RecyclerView. Each row shows the ticket name and assign time, then parses the
 * ticket's discount JSON text with GsonUtil to show the amount and threshold. The list starts
 * empty and setList swaps it, and a row tap reports the position and the whole list to an optional
 * listener.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.DiscountsEntity;
import com.norrerix.daiyu.entity.TicketEntity;
import com.norrerix.daiyu.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<HistoryRecyclerAdapter.ViewHolder> {
    /**
     * Stays empty until setList, so nothing is drawn before data arrives.
     */
    private List<TicketEntity.DataBean> mList = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public HistoryRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<TicketEntity.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout attributes on the XML root are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history, null);
        return new HistoryRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryRecyclerAdapter.ViewHolder holder, final int position) {

        TicketEntity.DataBean bean = mList.get(position);
        holder.tvState.setText(bean.getName());
        holder.tvTime.setText(bean.getAssignTime());
        // Parsing runs on every bind, including when a recycled row scrolls back in. If
        // parseJsonToBean yields null, the next line throws.
        DiscountsEntity entity = GsonUtil.parseJsonToBean(bean.getDiscount(), DiscountsEntity.class);
        holder.tvPrice.setText(entity.getQuota());
        // For a base of 100, the threshold text reads 满100可用.
        holder.tvContent.setText("满" + entity.getBase() + "可用");
        entity.getBase();
        holder.rlITem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is the one captured at bind time, and the list is the adapter's
                    // current one.
                    onItemClickListener.onItemClick(position, mList);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    //创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlITem;
        private TextView tvState, tvTime, tvPrice, tvContent;

        public ViewHolder(View view) {
            super(view);
            rlITem = view.findViewById(R.id.rl_history_item);
            tvPrice = view.findViewById(R.id.tv_price);
            tvContent = view.findViewById(R.id.tv_content);
            tvState = view.findViewById(R.id.tv_state);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }


    //从外面建立监听回调方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<TicketEntity.DataBean> list);
    }
}
