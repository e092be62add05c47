/*
 * Final screen of the Alipay withdrawal, showing the amount and time passed in by
 * ZFBVerifyActivity.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ZFBsuccessfulActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_tosee)
    TextView tvToSee;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int initLayout() {
        return R.layout.activity_zfb_successful;
    }

    @Override
    protected void initView() {
        imgBack.setOnClickListener(this);
        tvToSee.setOnClickListener(this);
        tvTitle.setText("支付宝提现");
        // Both extras are shown as received, with the time after a label.
        String price = getIntent().getStringExtra("price");
        String time = getIntent().getStringExtra("time");
        tvTime.setText("提现时间  " + time);
        tvMoney.setText(price);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and the view button share the same code: it posts "pay_result" so a registered
            // ZFBTiXianActivity finishes, then closes this screen.
            case R.id.back:
            case R.id.tv_tosee:
                EventBus.getDefault().post("pay_result");
                finish();
                break;
            default:
        }
    }
}
