/*
 * Lists merchant entries in a RecyclerView. Each row shows an avatar that Glide loads from
 * Api.IMG_URL, the nick name, and the shop name, platform and commodity type, each behind its own
 * label. setList swaps the whole list and redraws every row. A tap on a row reports that entry's
 * userId to the optional OnItemClickListener.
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
import com.norrerix.daiyu.entity.HomeMerchantEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//商户
public class MerchantRecyclerAdapter extends RecyclerView.Adapter<MerchantRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeMerchantEntity.DataBean> merchantData;

    public MerchantRecyclerAdapter(Context context, List<HomeMerchantEntity.DataBean> merchantData) {
        this.mContext = context;
        this.merchantData = merchantData;
    }

    /**
     * Replaces the list by reference and redraws all rows; passing null would make getItemCount
     * throw.
     */
    public void setList(List<HomeMerchantEntity.DataBean> merchantData) {
        this.merchantData = merchantData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the root of
        // item_home_merchant are not applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_merchant, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        HomeMerchantEntity.DataBean dataBean = merchantData.get(position);
        // Without a picture the previous image of a recycled holder is cleared.
        if (!TextUtils.isEmpty(dataBean.getPicImg())) {
            Glide.with(mContext).load(Api.IMG_URL + dataBean.getPicImg()).into(holder.imgHead);
        } else {
            Glide.with(mContext).clear(holder.imgHead);
        }
        holder.tvName.setText(dataBean.getNickName());
        // String concatenation turns a null field into the text "null" after the label.
        holder.tvShopName.setText("店铺名称：" + dataBean.getShopName());
        holder.tvPlatform.setText("商铺平台：" + dataBean.getPlatformOfShop());
        holder.tvType.setText("商品品类：" + dataBean.getCommodityType());
        holder.rlITem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The userId is read when the row is clicked, from whatever list the adapter
                    // holds at that moment, at the position captured when the row was bound.
                    onItemClickListener.onItemClick(merchantData.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return merchantData.size();
    }

    /**
     * Caches the row's views once per holder, so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlITem;
        private RoundedImageView imgHead;
        private TextView tvName;
        private TextView tvShopName;
        private TextView tvPlatform;
        private TextView tvType;

        public ViewHolder(View view) {
            super(view);
            rlITem = view.findViewById(R.id.rl_merchant_item);
            imgHead = view.findViewById(R.id.image_head);
            tvName = view.findViewById(R.id.tv_name);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvPlatform = view.findViewById(R.id.tv_platform);
            tvType = view.findViewById(R.id.tv_type);
        }
    }

    /**
     * Null until set, and while it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int userId);
    }
}
