/*
 * Stores the application instance in a static field so that code without a Context of its own can
 * reach one.
 */
package com.norrerix.daiyu.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口
 */
public class MyApplication extends Application {
    public static Context context;
    //极光IM是否已登录
    public static boolean isIMLogin = false;
    //极光IM的AppKey
    public static final String APPKEY = "daiyu";

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so the field is already set while the superclass
        // start-up runs.
        context = this;
        super.onCreate();
    }
}
