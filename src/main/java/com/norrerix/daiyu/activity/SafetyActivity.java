/*
 * Account and security screen that sets its title and sends clicks on the back button and two rows
 * to finishing, or to opening the change-password or write-off screen. It also closes itself when
 * a "logout" string is posted on the default EventBus. The subscription is made in initView and
 * dropped in onDestroy, so the screen listens only between those two calls.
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

public class SafetyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rl_set_change_pass)
    RelativeLayout rlSetChangPass;
    @BindView(R.id.rl_set_write_off)
    RelativeLayout rlSetWriteOff;

    @Override
    protected int initLayout() {
        return R.layout.activity_safety;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("账户与安全");
        imgBack.setOnClickListener(this);
        rlSetChangPass.setOnClickListener(this);
        rlSetWriteOff.setOnClickListener(this);

        // Registering makes onEventMainThread receive posted strings; it is matched by the
        // unregister in onDestroy, without which the bus would keep a reference to the finished
        // activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // TextUtils.equals accepts a null event, and any string other than "logout" is ignored.
        if (TextUtils.equals("logout",event)){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.rl_set_change_pass:
                startActivity(new Intent(SafetyActivity.this,ChangePassActivity.class));
                break;
            case R.id.rl_set_write_off:
                startActivity(new Intent(SafetyActivity.this,WriteOffActivity.class));
                break;
        }
    }
}
