/*
 * Shows InsurEntity names in a grid. A cell is green with white text when its entity is selected,
 * and gray with black text otherwise. The selection state lives in the entities and the adapter
 * only reads it, so a change to isSelect shows only once the adapter redraws, for example through
 * setList.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.InsurEntity;

import java.util.List;

public class InsurGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<InsurEntity> mList;
    private boolean isSingle;

    public InsurGridViewAdapter(Context context, java.util.List<InsurEntity> list, boolean isSingle) {
        mContext = context;
        mList = list;
        this.isSingle = isSingle;
    }
    /**
     * Swaps in a new list and redraws every cell; the list must not be null, since getCount reads
     * its size.
     */
    public void setList(java.util.List<InsurEntity> list){
        mList=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final InsurEntity item = (InsurEntity) getItem(i);
        ViewHolder holder;
        // A new cell is inflated once and its ViewHolder stored as the view tag; a recycled cell
        // gets its holder back from that tag.
        if (convertView==null){
            convertView=View.inflate(mContext,R.layout.item_insur,null);
            holder=new ViewHolder();
            holder.name=convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // style of the item it showed before.
        if (item.isSelect()){
            holder.name.setBackgroundResource(R.drawable.bg_green6);
            holder.name.setTextColor(Color.parseColor("#FFFFFFFF"));
            item.setSelect(true);
        }else {
            holder.name.setBackgroundResource(R.drawable.bg_gray6);
            holder.name.setTextColor(Color.parseColor("#000000"));
            item.setSelect(false);
        }
        holder.name.setText(mList.get(i).getName());
        return convertView;
    }

    class ViewHolder {
        TextView name;
    }
}
