/*
 * Fills a list view with cards for individual promoters, counting, indexing and binding from its
 * own personalList field. getView reuses each row view and its ViewHolder through the view tag. It
 * loads the avatar with Glide from Api.IMG_URL plus the picture path and fills the delivery mode,
 * category and commission text. Tapping a row parses that person's user id into an int for the
 * listener.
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

public class HomeOnlineListAdapter extends BaseArrayAdapter<HomeEntity.DataBean.PersonalListBean> {

    private List<HomeEntity.DataBean.PersonalListBean> personalList;
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces only this adapter's field, so the list handed to the base constructor is untouched.
     * Passing null makes getCount throw.
     */
    public void setPersonalList(List<HomeEntity.DataBean.PersonalListBean> dataList) {
        this.personalList = dataList;
        notifyDataSetChanged();
    }

    public HomeOnlineListAdapter(Context context, int resource, List<HomeEntity.DataBean.PersonalListBean> objects) {
        super(context, resource, objects);
        // Starts as the same list given to the base adapter; setPersonalList later replaces it.
        personalList = objects;
    }

    @Override
    public int getCount() {
        // Count and items follow personalList, so they change with setPersonalList rather than
        // with the base adapter's list.
        return personalList.size();
    }

    @Override
    public HomeEntity.DataBean.PersonalListBean getItem(int position) {
        return personalList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so the row is inflated and its child
        // views are cached in a holder stored as the tag. Otherwise that holder is reused and the
        // lookups are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_home_online, null);
            holder.ivIcon = convertView.findViewById(R.id.image_head);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvAdept = convertView.findViewById(R.id.tv_adept);
            holder.tvPrice = convertView.findViewById(R.id.tv_price);
            holder.rlOnlineItem = convertView.findViewById(R.id.rl_online_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row content comes from getItem, which reads personalList like the click below.
        HomeEntity.DataBean.PersonalListBean personalListBean = getItem(position);

        // Glide drops any earlier request on this reused image view before starting the new one,
        // so a late load for a previous person does not land here.
        Glide.with(mContext).load(Api.IMG_URL + personalListBean.getPicImg()).into(holder.ivIcon);
        holder.tvName.setText(personalListBean.getNickName());
        holder.tvType.setText("带货方式：" + personalListBean.getModeOfDelivery());
        holder.tvAdept.setText("擅长品类：" + personalListBean.getCategory());
        // Commission is shown with a percent sign appended, so 15 becomes 15%.
        holder.tvPrice.setText(personalListBean.getCommission() + "%");

        holder.rlOnlineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The user id arrives as text and is parsed at tap time. Text that is not a
                    // decimal integer, such as an empty string, throws NumberFormatException.
                    onItemClickListener.onItemClick(Integer.parseInt(personalList.get(position).getUserId()));
                }
            }
        });
        return convertView;
    }


    private class ViewHolder {
        RoundedImageView ivIcon;
        TextView tvName, tvType, tvAdept, tvPrice;
        RelativeLayout rlOnlineItem;
    }

    //从外面建立监听回调方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int userId);
    }
}
