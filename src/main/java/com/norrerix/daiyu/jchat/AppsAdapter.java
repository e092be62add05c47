/*
 * Adapts a list of AppBean entries for an AdapterView, showing each entry's icon and name from
 * item_app and turning a tap into an EventBus post. A tap on "图片" posts ImageEvent(1), a tap on
 * "拍摄" posts ImageEvent(2), and any other name posts nothing.
 */
package com.norrerix.daiyu.jchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerix.daiyu.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<AppBean> mData = new ArrayList<>();
    private Context mContext;

    public AppsAdapter(Context mContext, ArrayList<AppBean> mData) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // A null list keeps the empty ArrayList from the field, so getCount returns 0 instead of
        // throwing.
        if (mData != null) {
            this.mData = mData;
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only once per inflated row.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_app, null);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AppBean appBean = mData.get(position);
        if (appBean != null) {
            holder.iv_icon.setBackgroundResource(appBean.getIcon());
            holder.tv_name.setText(appBean.getFuncName());
            // The listener is set on every bind and replaces the one from the row's previous
            // position, so a recycled row posts for its current entry.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appBean.getFuncName().equals("图片")) {
                        EventBus.getDefault().post(new ImageEvent(1));
                    } else if (appBean.getFuncName().equals("拍摄")) {
                        EventBus.getDefault().post(new ImageEvent(2));
                    }
                }
            });
        }
        return view;
    }

    class ViewHolder {
        public ImageView iv_icon;

        public TextView tv_name;

    }

}
