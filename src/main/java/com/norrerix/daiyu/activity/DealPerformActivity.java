/*
 * Displays only the activity_deal_perform layout, since its view and data setup methods are left
 * empty.
 */
package com.norrerix.daiyu.activity;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

/**
 * @desc   待处理表演
 */
public class DealPerformActivity extends BaseActivity{
    @Override
    protected int initLayout() {
        return R.layout.activity_deal_perform;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
