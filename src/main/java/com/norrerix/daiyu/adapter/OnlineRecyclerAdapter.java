/*
 * Lists online sellers in a RecyclerView. Each row shows an avatar, the nick name, the labelled
 * mode of delivery and category, and the commission as a percentage. The same list serves both
 * binding and click handling. setList replaces it and redraws all rows, and a tap on a row reports
 * that entry's userId to the optional listener.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.entity.HomeOnLineEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//在线带货
public class OnlineRecyclerAdapter extends RecyclerView.Adapter<OnlineRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeOnLineEntity.DataBean> onLineData;

    /**
     * Replaces the list by reference and redraws; the list must not be null, because getItemCount
     * reads its size.
     */
    public void setList(List<HomeOnLineEntity.DataBean> onLineData) {
        this.onLineData = onLineData;
        notifyDataSetChanged();
    }

    public OnlineRecyclerAdapter(Context context, List<HomeOnLineEntity.DataBean> onLineData) {
        this.mContext = context;
        this.onLineData = onLineData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout_* attributes of item_home_online are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_online, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        HomeOnLineEntity.DataBean dataBean = onLineData.get(position);
        // An empty picture clears whatever image the recycled holder last showed.
        if (!TextUtils.isEmpty(dataBean.getPicImg())) {
            Glide.with(mContext).load(Api.IMG_URL + dataBean.getPicImg()).into(holder.imgHead);
        } else {
            Glide.with(mContext).clear(holder.imgHead);
        }
        holder.tvName.setText(dataBean.getNickName());
        holder.tvType.setText("带货方式：" + dataBean.getModeOfDelivery());
        holder.tvAdept.setText("擅长品类：" + dataBean.getCategory());
        // The commission value is printed as it is with "%" appended, so 15 shows as "15%" with no
        // scaling.
        holder.tvPrice.setText(dataBean.getCommission() + "%");
        holder.rlITem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The id comes from the list held at click time, using the position captured
                    // when the row was bound.
                    onItemClickListener.onItemClick(onLineData.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return onLineData.size();
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlITem;
        private RoundedImageView imgHead;
        private TextView tvName;
        private TextView tvType;
        private TextView tvAdept;
        private TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            rlITem = view.findViewById(R.id.rl_online_item);
            imgHead = view.findViewById(R.id.image_head);
            tvName = view.findViewById(R.id.tv_name);
            tvType = view.findViewById(R.id.tv_type);
            tvAdept = view.findViewById(R.id.tv_adept);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Null until set, and while it is null, taps on a row do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int userId);
    }
}
