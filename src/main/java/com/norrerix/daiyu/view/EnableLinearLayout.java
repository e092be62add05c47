/*
 * LinearLayout that, after setNoClick(true), swallows every touch before it reaches the layout or
 * its children, blocking further clicks until set back to false.
 */
package com.norrerix.daiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 不让按钮再次点击
 */
public class EnableLinearLayout extends LinearLayout {
    boolean isNoClick = false;

    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoClick(boolean noClick) {
        isNoClick = noClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event handled without dispatching it.
        if (isNoClick) {
            return true;
            //不做任何处理，不让其再次监听Touch事件
        }
        return super.dispatchTouchEvent(ev);
    }
}
