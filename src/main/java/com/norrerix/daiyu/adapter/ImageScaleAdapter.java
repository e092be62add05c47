/*
 * Pages through a list of image names in a ViewPager. Each page is one ImageView that Glide loads
 * from Api.IMG_URL plus the name. That ImageView is also the page's key object, so
 * instantiateItem, destroyItem and isViewFromObject all deal with the same view. A tap on a page
 * reports the page index to the optional OnItemClickListener.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.base.MyApplication;

import java.util.ArrayList;

/**
 * 查看大图页面adapter
 */
public class ImageScaleAdapter extends PagerAdapter {
    private ArrayList<String> imageUrl;
    private Context mContext;
    private int pos;

    public ImageScaleAdapter(ArrayList<String> imageUrl, Context context, int pos) {
        this.imageUrl = imageUrl;
        this.mContext = context;
        this.pos = pos;
    }
    /**
     * Replaces the list and redraws, so the page count follows the new list's size.
     */
    public void setList(ArrayList<String> imageUrl){
        this.imageUrl=imageUrl;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return imageUrl.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //增加页卡
        //创建显示图片
        View itemview = View.inflate(MyApplication.context,R.layout.item_vp_goods,null);
        ImageView img = itemview.findViewById(R.id.img_goods);
        String s = imageUrl.get(position);
        Glide.with(mContext).load(Api.IMG_URL + s).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onPageClick(position);
                }
            }
        });
        // The ImageView still sits inside the inflated layout. It has to be detached before it is
        // added to the pager container, because a view can have only one parent and addView throws
        // otherwise.
        ViewGroup viewgroup = (ViewGroup) img.getParent();
          if (viewgroup!=null) {
            viewgroup.removeView(img);
        }
        container.addView(img);
        // Returning the ImageView makes it the page key that isViewFromObject compares by identity
        // and that destroyItem later removes.
        return img;
    }

    /**
     * Null until set, and while it is null, taps on a page do nothing.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onPageClick(int position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //销毁view
        View view = (View) object;
        container.removeView(view);                  //移除页卡
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
