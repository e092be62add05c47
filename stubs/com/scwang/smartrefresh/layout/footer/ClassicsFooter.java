// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
// footer shown under the list. SmartRefreshLayout sets its text for each state
// (上拉加载更多 / 释放立即加载 / 加载中… / 没有更多数据了).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text only; the library also shows an arrow and a spinner.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(0xFF666666);
        setText("上拉加载更多");
    }
}
