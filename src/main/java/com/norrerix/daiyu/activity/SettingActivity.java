/*
 * Settings screen that routes taps to the security and about screens and carries out logout.
 * Logout happens only after the user confirms in a dialog. It ends the IM session, clears the
 * stored tokens and login data, and opens quick login. It then posts the string "logout" on the
 * default EventBus so that listening screens, this one included, finish. The screen registers on
 * the bus in initView and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.view.ShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rl_set_safety)
    RelativeLayout rlSetSafety;
    @BindView(R.id.rl_set_about_us)
    RelativeLayout rlSetAboutUs;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        imgBack.setOnClickListener(this);
        rlSetSafety.setOnClickListener(this);
        rlSetAboutUs.setOnClickListener(this);
        tvExit.setOnClickListener(this);

        // EventBus throws if the same instance registers twice, so this must run only once per
        // activity instance, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);


    }

    /**
     * Receives every String posted on the default bus, and only "logout" closes the screen, so a
     * logout started anywhere also dismisses settings. With no threadMode given, EventBus delivers
     * the event on the posting thread, whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(String msg) {
        if (TextUtils.equals("logout", msg)) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_set_safety:
                startActivity(new Intent(this, SafetyActivity.class));
                break;
            case R.id.rl_set_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_exit:
                // Only the positive button does anything; negative() is empty, so cancelling just
                // closes the dialog and keeps the session.
                new ShowDialog().show2(this, "提升", "确定退出当前账号吗？", "取消", "确定", new ShowDialog.OnBottomClickListener() {


                    @Override
                    public void positive() {
                        // Credentials are cleared before quick login starts, so the new screen
                        // does not find the old token, result token, message title or saved login
                        // object.
                        JMessageClient.logout();
                        SPUtil.putString(MyApplication.context,"token",null);
                        SPUtil.putString(MyApplication.context,"resultToken",null);
                        SPUtil.putString(MyApplication.context,"msg_title",null);
                        SPUtil.saveObject(MyApplication.context,"loginData",null);
                        // This shared flag is reset so other code that checks it no longer treats
                        // the IM session as active.
                        MyApplication.isIMLogin=false;
                        // 跳转到登录界面
                        Intent intent=new Intent(SettingActivity.this, QuickLoginActivity.class);
                        startActivity(intent);
                        // The post also reaches this activity's own onEventMainThread, which calls
                        // finish as well.
                        EventBus.getDefault().post("logout");
                        finish();
                    }

                    @Override
                    public void negative() {
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
