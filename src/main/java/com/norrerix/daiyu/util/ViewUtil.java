/*
 * Finds a child view and casts it to whatever view type the caller's variable declares.
 */
package com.norrerix.daiyu.util;

import android.view.View;

/**
 * Typed view lookup for adapters.
 */
public class ViewUtil {

    @SuppressWarnings("unchecked")
    public static <E extends View> E getView(View convertView, int resId) {
        // Because of type erasure, a wrong declared type fails with ClassCastException at the
        // caller's assignment, not here.
        return (E) convertView.findViewById(resId);
    }
}
