/*
 * Wraps ArrayAdapter so subclasses can replace or append list data with one call, which then
 * notifies attached views. It also keeps an inflater and context for subclasses to build their own
 * rows, and can remember the item class it was given.
 */
package com.norrerix.daiyu.base;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norrerix.daiyu.util.ViewUtil;

import java.util.List;

public class BaseArrayAdapter<T> extends ArrayAdapter<T> {
	
	protected LayoutInflater mInflater;
	protected Context mContext;
	
	private Class<T> tClass;
	
	/**
	 * Starts with an empty list and layout resource 0, so subclasses must inflate their own rows;
	 * only this constructor sets tClass.
	 */
	public BaseArrayAdapter(Context context,Class<T> tc) {
		
		super(context,0);
		
		tClass = tc;
		
		mInflater = LayoutInflater.from(context);
		
		this.mContext = context;
	}

	public BaseArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);

        mInflater = LayoutInflater.from(context);
        
        this.mContext = context;
	}
	
	/**
	 * Clears first and then appends, so passing null leaves the adapter empty.
	 */
	public void refreshData(List<T> data) {
		clear();
		addMore(data);
	}
	
	public void addMore(List<T> data) {
		addData(data);
		notifyDataSetChanged();
	}

	private void addData(List<T> data) {
		if (null != data) {
			// Before API 11 ArrayAdapter has no addAll, so items are added one at a time.
			if (Build.VERSION.SDK_INT < 11) {
				for (T t : data) {
					add(t);
				}
			} else {
				addAll(data);
			}
		}
	}

    protected final <E extends View> E getView(View convertView, int resId) {
        return ViewUtil.getView(convertView, resId);
    }
    
    /**
     * Returns null when the three-argument constructor was used.
     */
    public Class<T> getTClass(){
    	return tClass;
    }

}
