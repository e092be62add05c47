/*
 * Runs a phone-number sign-up form: the user requests a verification code, then submits phone,
 * code and password to the server. onClick dispatches clicks by view id. Each network action is
 * gated by a local validation method, sent as a JSON POST through OkHttp3Utils, and reported back
 * to the user with toasts. A 60-second CountDownTimer disables the code button between requests,
 * and the activity listens on EventBus so that a "logout" string closes it. The EventBus
 * registration in initView is paired with unregistering and cancelling the timer in onDestroy.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ContentUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.util.ValidatorUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.et_safe_code)
    EditText etSafeCode;
    @BindView(R.id.tv_safe_code)
    TextView tvSafeCode;
    @BindView(R.id.img_pass)
    ImageView imgPass;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_login)
    TextView tvRegister;
    @BindView(R.id.tv_paction)
    TextView tvPaction;
    private boolean isRight = false;
    /**
     * Counts down 60 s in 1 s steps. Each tick shows the remaining whole seconds and keeps the
     * button disabled; for example, 59000 ms left gives "59秒后重发". onFinish restores the label and
     * re-enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSafeCode.setText(millisUntilFinished / 1000 + "秒后重发");
            tvSafeCode.setTextColor(getResources().getColor(R.color.white));
            tvSafeCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvSafeCode.setEnabled(true);
            tvSafeCode.setTextColor(getResources().getColor(R.color.white));
            tvSafeCode.setText("获取验证码");
        }
    };

    @Override
    protected int initLayout() {
        setTheme(R.style.AppTheme);
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        tvTitle.setText("注册");
        imgBack.setOnClickListener(this);
        imgEmpty.setOnClickListener(this);
        tvSafeCode.setOnClickListener(this);
        imgPass.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvPaction.setOnClickListener(this);
        // This registration needs the matching unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Subscribed to plain String events. Any string other than "logout" is ignored.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ( TextUtils.equals("logout", event)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops onTick from updating tvSafeCode after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取验证码
     */
    private void getSafaCodeData() {
        // Sends only the phone number. Success is silent, a non-200 code shows the server message,
        // and a null parsed body is ignored.
        OkHttp3Utils.doPostJson(Api.REGISTER_AUTH_CODE, NetworkBridge.registerAuthCode(etPhone.getText().toString()),
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity registerEntity) {
                        if (registerEntity != null) {
                            if (registerEntity.getCode() != 200) {
                                ToastUtil.showToast(registerEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Call call, IOException e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    /**
     * 注册
     */
    private void getRegisterData() {
        // Sends the phone, password and verification code. On code 200 the login screen is
        // started, and this register screen is not finished here, so it stays beneath it.
        OkHttp3Utils.doPostJson(Api.REGISTER, NetworkBridge.register(etPhone.getText().toString(), etPass.getText().toString(), etSafeCode.getText().toString()),
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity registerEntity) {
                        if ( registerEntity.getCode() == 200) {
                            ToastUtil.showToast("注册成功");
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        } else {
                            ToastUtil.showToast(registerEntity.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(Call call, IOException e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_empty:
                // Clearing the field also sets the hint again, so the prompt shows on the empty
                // input.
                etPhone.setText("");
                etPhone.setHint("请输入手机号");
                break;
            case R.id.img_pass:
                // The eye icon's selected state is flipped alongside ContentUtil.showOrHide
                // toggling the password field. The icon reflects visibility only as long as both
                // started in sync.
                if (imgPass.isSelected()) {
                    imgPass.setSelected(false);
                } else {
                    imgPass.setSelected(true);
                }
                ContentUtil.showOrHide(etPass);
                break;
            case R.id.tv_safe_code:
                // The timer starts before the request is sent and keeps running if the request
                // fails, so a failed send still locks the button for 60 s.
                if ( check()) {
                    timer.start();
                    getSafaCodeData();
                }
                break;
            case R.id.tv_login:
                if ( regCheck()) {
                    getRegisterData();
                }
                break;
            case R.id.tv_paction:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取验证码验证
     */
    private boolean check() {
        // Only the trimmed phone number is checked before a code is requested.
        if (!ValidatorUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 注册验证
     */
    private boolean regCheck() {
        // Checks run in order and stop at the first failure with a single toast: phone format,
        // then non-empty code, then non-empty password, then password format.
        if ( !ValidatorUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        if ( TextUtils.isEmpty(etSafeCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return false;
        }
        if ( TextUtils.isEmpty(etPass.getText().toString())) {
            ToastUtil.showToast("请输入密码");
            return false;
        }
        // The emptiness test uses the raw password while this format test uses the trimmed one. An
        // all-space password therefore passes the first check and is judged here by isPassword.
        if ( !ValidatorUtil.isPassword(etPass.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        return true;
    }
}
