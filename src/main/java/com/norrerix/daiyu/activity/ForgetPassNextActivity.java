/*
 * Second forgot-password step: using the phone from the previous screen, it requests a
 * verification code, then submits the entered code and new password to reset the password. A
 * 60-second CountDownTimer disables the code button while it counts down and is cancelled in
 * onDestroy. The isfrom extra drives the theme and drawables as in the first step (2 with a stored
 * theme_type of 2 picks MyTheme and the orange icons). It also decides where a successful reset
 * leads: LoginActivity for 1, SettingActivity otherwise.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.util.ValidatorUtil;

import java.io.IOException;

import okhttp3.Call;

// 忘记密码后期页面
public class ForgetPassNextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_safe_code)
    TextView tvSafeCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.img_pass)
    ImageView imgPass;
    @BindView(R.id.tv_perform)
    TextView tvPerform;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.image_safe)
    ImageView imgSafe;
    @BindView(R.id.image)
    ImageView imgPassIcon;
    @BindView(R.id.et_safe_code)
    EditText etSafeCode;
    /**
     * Taken from the mPhone extra in initView. If it is absent or empty, the code button does
     * nothing.
     */
    private String mPhone;
    private int isForm;
    /**
     * Runs 60000 ms with 1000 ms ticks. Each tick shows whole seconds left by integer division;
     * for example, 59400 ms left shows 59秒后重发. onFinish re-enables the button and restores its
     * label.
     */
    private CountDownTimer timer = new CountDownTimer(60000,
            1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSafeCode.setText((millisUntilFinished / 1000) + "秒后重发");
            tvSafeCode.setTextColor(getResources().getColor(R.color.white));
            // A disabled view does not fire its click listener, so the countdown cannot be
            // restarted by tapping while it runs.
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
        isForm = getIntent().getIntExtra("isfrom", -1);
        if (isForm == 2) {
            int skin = SPUtil.getInt(this, "theme_type", -1);
            if (skin == 2) {
                setTheme(R.style.MyTheme);
            } else {
                setTheme(R.style.AppTheme);
            }
        } else {
            setTheme(R.style.AppTheme);
        }
        return R.layout.activity_forget_next_pass;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the super call so no later tick or finish callback touches the views of
        // a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tvTitle.setText("忘记密码");
        imgBack.setOnClickListener(this);
        tvSafeCode.setOnClickListener(this);
        imgPass.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        // Read only here. Both the code request and the reset use this value, not any field on
        // this screen.
        mPhone = getIntent().getStringExtra("mPhone");
        if (isForm == 2) {
            int skin = SPUtil.getInt(this, "theme_type", -1);
            if (skin == 2) {
                rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_register_orange));
                imgSafe.setImageDrawable(getResources().getDrawable(R.mipmap.ic_safe_orange));
                imgPassIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pass_orange));
            } else {
                rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_register));
                imgSafe.setImageDrawable(getResources().getDrawable(R.mipmap.ic_safe));
                imgPassIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pass));
            }
        } else {
            rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_register));
            imgSafe.setImageDrawable(getResources().getDrawable(R.mipmap.ic_safe));
            imgPassIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pass));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_safe_code:
                if (!TextUtils.isEmpty(mPhone)) {
                    // The countdown starts before the request is sent and runs whatever the
                    // outcome. An empty mPhone skips both.
                    timer.start();
                    forgetPassCodeData();
                }
                break;
            case R.id.img_pass:
                // Flips the icon's selected state alongside ContentUtil.showOrHide on the password
                // field, so the two stay paired as long as every tap does both.
                if (imgPass.isSelected()) {
                    imgPass.setSelected(false);
                } else {
                    imgPass.setSelected(true);
                }
                ContentUtil.showOrHide(etPass);
                break;
            case R.id.tv_perform:
                // check shows its own toast on failure, so only input that passes every check
                // reaches the request.
                if (check()) {
                    forgetPassData();
                }
                break;
            default:
                break;
        }
    }

    private void forgetPassCodeData() {
        OkHttp3Utils.doPostJson(Api.FORGET_PASS_CODE,
                NetworkBridge.registerAuthCode(mPhone),
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity registerEntity) {
                        // A 200 response is silent, and a null body shows nothing. Only another
                        // code shows the server's message.
                        if (registerEntity != null && registerEntity.getCode() != 200) {
                            ToastUtil.showToast(registerEntity.getMsg());
                        }
                    }
                    @Override
                    public void onFailed(Call call,
                                         IOException e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    private void forgetPassData() {
        OkHttp3Utils.doPostJson(Api.FORGET_PASS,
                NetworkBridge.forgetPass(mPhone,
                        etPass.getText().toString(),
                        etSafeCode.getText().toString()),
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity registerEntity) {
                        if (registerEntity != null) {
                            if (registerEntity.getCode() == 200) {
                                // Only isfrom 1 leads to LoginActivity; 2, -1 or any other value
                                // leads to SettingActivity. The success toast shows either way,
                                // and finish removes this screen from the back stack.
                                if (isForm == 1) {
                                    startActivity(new Intent(ForgetPassNextActivity.this,
                                            LoginActivity.class));
                                } else {
                                    startActivity(new Intent(ForgetPassNextActivity.this,
                                            SettingActivity.class));
                                }
                                ToastUtil.showToast("修改成功");
                                finish();
                            } else {
                                ToastUtil.showToast(registerEntity.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailed(Call call,
                                         IOException e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    /**
     * Checks in order: code present, password present, then ValidatorUtil.isPassword on the
     * trimmed password. The first failure shows its toast and stops; for example, an empty code
     * with an empty password reports only the missing code.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etSafeCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(etPass.getText().toString())) {
            ToastUtil.showToast("请输入密码");
            return false;
        }
        if (!ValidatorUtil.isPassword(etPass.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        return true;
    }
}
