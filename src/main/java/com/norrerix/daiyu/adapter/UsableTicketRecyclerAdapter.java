/*
 * Lists tickets in rows showing the ticket name, its assign time and a discount. The discount is
 * parsed from a JSON string in each entity into DiscountsEntity. setList swaps in the caller's
 * list and redraws. A tap on a row reports its position together with the whole list.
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

public class UsableTicketRecyclerAdapter extends RecyclerView.Adapter<UsableTicketRecyclerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setList is called.
     */
    private List<TicketEntity.DataBean> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public UsableTicketRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<TicketEntity.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_usable_ticket, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TicketEntity.DataBean dataBean = mList.get(position);

        holder.tvState.setText(dataBean.getName());
        holder.tvTime.setText(dataBean.getAssignTime());

        // Parses the discount JSON again on every bind; quota becomes the price text and base
        // becomes the condition text.
        DiscountsEntity discountsEntity = GsonUtil.parseJsonToBean(dataBean.getDiscount(), DiscountsEntity.class);
        holder.tvPrice.setText(discountsEntity.getQuota());
        // For example, a base of 100 gives "满100可用".
        holder.tvContent.setText("满" + discountsEntity.getBase() + "可用");

        discountsEntity.getBase();

        holder.rlITem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position with the adapter's entire list, so the listener picks
                    // the ticket out itself.
                    onItemClickListener.onItemClick(position, mList);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvState;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvPrice;
        private RelativeLayout rlITem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlITem = itemView.findViewById(R.id.rl_ticket_item);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<TicketEntity.DataBean> mList);
    }
}
