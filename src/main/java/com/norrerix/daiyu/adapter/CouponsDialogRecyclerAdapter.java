/*
 * Shows coupons in a RecyclerView, one row per entry of the list it holds, and reports row taps to
 * a listener set from outside. Each row shows the entry's isChecked state on its select image, a
 * label chosen by category, the validity period, the amount and the threshold. The adapter keeps
 * no selection of its own: the select image reflects isChecked only when the row binds, so a
 * changed entry shows after setList or another rebind.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.CouponsEntity;

import java.util.List;

public class CouponsDialogRecyclerAdapter extends RecyclerView.Adapter<CouponsDialogRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<CouponsEntity.DataBean> couponData;

    private OnItemClickListener onItemClickListener;

    public CouponsDialogRecyclerAdapter(Context mContext, List<CouponsEntity.DataBean> couponData) {
        this.mContext = mContext;
        this.couponData = couponData;
    }

    /**
     * Keeps the given list itself rather than a copy of its contents, then rebinds every row.
     */
    public void setList(List<CouponsEntity.DataBean> couponData) {
        this.couponData = couponData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CouponsDialogRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout attributes on the XML root are ignored
        // and RecyclerView supplies default layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_coupons, null);
        return new CouponsDialogRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CouponsDialogRecyclerAdapter.ViewHolder holder, final int position) {

        CouponsEntity.DataBean bean = couponData.get(position);
        holder.imgSelect.setSelected(bean.isChecked());
        // Categories 1, 2 and 3 have a label; any other value shows none.
        if (bean.getCategory() == 1) {
            holder.tvState.setText("满减券");
        } else if (bean.getCategory() == 2) {
            holder.tvState.setText("折扣券");
        } else if (bean.getCategory() == 3) {
            holder.tvState.setText("立减券");
        } else {
            holder.tvState.setText("");
        }
        // Start and end are joined with a hyphen exactly as returned, with no date formatting.
        holder.tvTime.setText(bean.getStartTime() + "-" + bean.getEndTime());
        // Appending an empty string turns the amount into text, whereas setText with a bare int
        // would be read as a string resource id.
        holder.tvPrice.setText(bean.getQuota() + "");
        holder.tvContent.setText("满" + bean.getBase() + "可用");

        holder.rlITem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    // Passes the position captured when this row was bound, together with the
                    // adapter's current list, so the listener can read or change the tapped entry.
                    onItemClickListener.onItemClick(holder.imgSelect, position, couponData);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows. couponData must not be null.
        return couponData.size();
    }


    //创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlITem;
        private ImageView imgSelect;
        private TextView tvState, tvTime, tvPrice, tvContent;

        public ViewHolder(View view) {
            super(view);
            rlITem = view.findViewById(R.id.rl_ticket_item);
            imgSelect = view.findViewById(R.id.img_select);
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
        void onItemClick(ImageView imageView, int position, List<CouponsEntity.DataBean> couponData);
    }
}
