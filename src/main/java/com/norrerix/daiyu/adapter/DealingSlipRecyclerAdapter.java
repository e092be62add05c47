/*
 * Lists money movements in a RecyclerView from a list that starts empty and is replaced by
 * setList. Each row shows an outgoing or incoming label, the amount with a minus or plus sign, and
 * the time.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.DealingSlipEntity;

import java.util.ArrayList;
import java.util.List;

public class DealingSlipRecyclerAdapter extends RecyclerView.Adapter<DealingSlipRecyclerAdapter.ViewHolder> {
    /**
     * Starts as an empty list so that getItemCount returns 0 before the first setList.
     */
    private List<DealingSlipEntity.DataBean> mData = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public DealingSlipRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<DealingSlipEntity.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DealingSlipRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout attributes on the XML root are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dealing_slip, null);
        return new DealingSlipRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DealingSlipRecyclerAdapter.ViewHolder holder, final int position) {
        DealingSlipEntity.DataBean bean = mData.get(position);
        // Only type "1" counts as spending, and every other value shows as income. For example,
        // type "1" with amount 50 shows -50, while type "2" shows +50. A null type throws here.
        if (bean.getType().equals("1")) {
            holder.tvText.setText("支出");
            holder.tvPrice.setText("-" + bean.getAmount());
        } else {
            holder.tvText.setText("收入");
            holder.tvPrice.setText("+" + bean.getAmount());
        }
        holder.tvTime.setText(bean.getTime());
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    //创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText, tvTime, tvPrice;

        public ViewHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.text);
            tvTime = view.findViewById(R.id.tv_time);
            tvPrice = view.findViewById(R.id.tv_price);

        }
    }

    //从外面建立监听回调方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
