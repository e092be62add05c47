/*
 * Sets the activity window's status bar to a colour looked up from a colour resource id.
 */
package com.norrerix.daiyu.util;

import android.app.Activity;

/**
 * 状态栏等窗口外观
 */
public class StatusBarUtil {

    //colorId 为颜色资源id
    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
    }
}
