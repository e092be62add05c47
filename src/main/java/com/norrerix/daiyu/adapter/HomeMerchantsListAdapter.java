/*
 * Fills a list view with merchant cards, counting, indexing and binding from its own businessList
 * field. getView reuses each row view and its ViewHolder through the view tag. It loads the avatar
 * with Glide from Api.IMG_URL plus the picture path and fills the name, shop, platform and
 * category text. Tapping a row passes that merchant's user id to the listener.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.base.BaseArrayAdapter;
import com.norrerix.daiyu.entity.HomeEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeMerchantsListAdapter extends BaseArrayAdapter<HomeEntity.DataBean.BusinessListBean> {

    private List<HomeEntity.DataBean.BusinessListBean> businessList;
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces only this adapter's field, so the list handed to the base constructor is untouched.
     * Passing null makes getCount throw.
     */
    public void setBusinessList(List<HomeEntity.DataBean.BusinessListBean> dataList) {
        this.businessList = dataList;
        notifyDataSetChanged();
    }

    public HomeMerchantsListAdapter(Context context, int resource, List<HomeEntity.DataBean.BusinessListBean> objects) {
        super(context, resource, objects);
        // Starts as the same list given to the base adapter; setBusinessList later replaces it.
        businessList = objects;
    }

    @Override
    public int getCount() {
        // Count and items follow businessList, so they change with setBusinessList rather than
        // with the base adapter's list.
        return businessList.size();
    }

    @Override
    public HomeEntity.DataBean.BusinessListBean getItem(int position) {
        return businessList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so the row is inflated and its child
        // views are cached in a holder stored as the tag. Otherwise that holder is reused and the
        // findViewById calls are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_home_merchant, null);
            holder.ivIcon = convertView.findViewById(R.id.image_head);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvShopName = convertView.findViewById(R.id.tv_shop_name);
            holder.tvPlatform = convertView.findViewById(R.id.tv_platform);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.rlMerchantItem = convertView.findViewById(R.id.rl_merchant_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row content comes from getItem, which reads businessList like the click below.
        HomeEntity.DataBean.BusinessListBean businessListBean = getItem(position);

        // Glide drops any earlier request on this reused image view before starting the new one,
        // so a late load for a previous merchant does not land here.
        Glide.with(mContext).load(Api.IMG_URL + businessListBean.getPicImg()).into(holder.ivIcon);

        holder.tvName.setText(businessListBean.getNickName());
        holder.tvShopName.setText("店铺名称：" + businessListBean.getShopName());
        holder.tvPlatform.setText("商铺平台：" + businessListBean.getPlatformOfShop());
        holder.tvType.setText("商品品类：" + businessListBean.getCommodityType());

        holder.rlMerchantItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the merchant when the tap happens, using the position captured when
                    // the row was drawn.
                    onItemClickListener.onItemClick(businessList.get(position).getUserId());
                }
            }
        });
        return convertView;
    }


    private class ViewHolder {
        RoundedImageView ivIcon;
        TextView tvName, tvShopName, tvPlatform, tvType;
        RelativeLayout rlMerchantItem;
    }

    //从外面建立监听回调方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int userId);
    }
}
