/*
 * Caches a row view's child views in a SparseArray stored as that view's tag, so findViewById runs
 * once per id and later calls reuse the result.
 */
package com.norrerix.daiyu.jchat;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	@SuppressWarnings("unchecked")
	public static <T extends View>T get(View view, int id){
		SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}

		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}

		return (T) childView;
	}
}
