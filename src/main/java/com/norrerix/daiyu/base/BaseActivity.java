/*
 * Fixes the start-up order for every activity. onCreate sets the layout that initLayout returns,
 * binds the annotated views, then calls initView and initData.
 */
package com.norrerix.daiyu.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Activity基类: initLayout 返回布局(可在其中设置主题), 绑定控件后依次调用 initView、initData
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is set.
        setContentView(initLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();
}
