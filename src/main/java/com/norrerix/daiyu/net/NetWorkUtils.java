/*
 * Returns true whenever ConnectivityManager reports any active network info, and false when it
 * reports none.
 */
package com.norrerix.daiyu.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 */
public class NetWorkUtils {
    public static boolean isNetWorkAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(context.
                CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null);
    }
}
