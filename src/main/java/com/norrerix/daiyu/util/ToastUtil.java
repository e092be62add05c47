/*
 * Shows short toasts, by default through the application context held in MyApplication, so callers
 * need no activity; showToastCenter also centres the toast on the screen.
 */
package com.norrerix.daiyu.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.norrerix.daiyu.base.MyApplication;

/**
 * 吐司提示
 */
public class ToastUtil {

    public static void showToast(String msg) {
        showToast(MyApplication.context, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
