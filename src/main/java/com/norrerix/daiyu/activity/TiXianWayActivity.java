/*
 * Screen for choosing a withdrawal method. It takes the balance string "ye" from its intent and
 * forwards it unchanged when the Alipay-style row (rl_layout_zfb) opens ZFBTiXianActivity. It
 * stays subscribed to the default EventBus from initView until onDestroy. When the string
 * "pay_result" is posted it finishes, so the flow can close it after a withdrawal.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TiXianWayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rl_layout_zfb)
    RelativeLayout rlLayoutZfb;

    private String ye;
    @Override
    protected int initLayout() {
        return R.layout.activity_tixian_way;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择提现方式");
        imgBack.setOnClickListener(this);
        rlLayoutZfb.setOnClickListener(this);

        // ye is null if the caller put no extra, and it is forwarded as is.
        ye=getIntent().getStringExtra("ye");

        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onEventMainThread(String msg) {
        // Other String events on the bus are ignored here.
        if (TextUtils.equals("pay_result", msg)) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // With no default branch, clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_layout_zfb:
                startActivity(new Intent(TiXianWayActivity.this, ZFBTiXianActivity.class).putExtra("ye", ye));
                break;
        }
    }
}
