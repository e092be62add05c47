/*
 * Runs the login screen that uses a phone number and an SMS code, with links to registration,
 * password login, password reset and the terms pages. initData skips straight to HomeActivity when
 * a token is already stored. onResume shows an agreement dialog that cannot be cancelled until the
 * user has accepted it once, and the acceptance is kept in preferences. Requesting a code checks
 * the number, starts a 60-second countdown on the code button and posts the request; logging in
 * checks both fields, posts them and, on success, stores the returned session values before
 * opening HomeActivity. A "logout" string event on EventBus closes the screen.
 */
package com.norrerix.daiyu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.util.ValidatorUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.et_safe_code)
    EditText etSafeCode;
    @BindView(R.id.tv_safe_code)
    TextView tvSafeCode;
    @BindView(R.id.tv_pass_login)
    TextView tvPassLogin;
    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_paction)
    TextView tvPaction;
    /**
     * Created on the first call to hint and reused on later resumes, so its views and listeners
     * are built only once.
     */
    private Dialog mAgreementDialog;
    /**
     * Mirrors the "yinSiXieYi" preference and is read again on every resume.
     */
    private boolean isAgreed;
    private TextView text1, tvCancel, tv_ordinary;

    @Override
    protected int initLayout() {
        setTheme(R.style.AppTheme);
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initView() {
        tvRight.setText("注册");
        imgBack.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        imgEmpty.setOnClickListener(this);
        tvSafeCode.setOnClickListener(this);
        tvPassLogin.setOnClickListener(this);
        tvForgetPass.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvPaction.setOnClickListener(this);
        // Paired with the unregister call in onDestroy; EventBus accepts this registration because
        // the class declares a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // A non-empty stored token counts as an existing session, so the screen closes without
        // showing the form. getloginData writes this token.
        if (!TextUtils.isEmpty(SPUtil.getString(MyApplication.context, "token",""))) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. Opening a terms page from the dialog dismisses it, so on return
        // the dialog shows again until the user agrees.
        isAgreed = SPUtil.getBoolean(this, "yinSiXieYi", false);
        if (!isAgreed) {
            hint();
        }
    }

    private void hint() {//服务协议与隐私政策提示弹窗
        // Builds the dialog only the first time; later calls just show it again.
        if (mAgreementDialog == null) {
            mAgreementDialog = new Dialog(this, R.style.FullDialog);
            // Because it is not cancelable, the back key cannot close it; the user must either
            // agree or decline.
            mAgreementDialog.setCancelable(false);
            RelativeLayout rl = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.dialog_home_hint, null);
            text1 = rl.findViewById(R.id.text1);
            tvCancel = rl.findViewById(R.id.tv_cancel);

            // The prompt is assembled from separate pieces so that only the two bracketed titles
            // become clickable links.
            SpannableString strSpan1 = new SpannableString("请您务必审慎阅读、充分理解");
            SpannableString strSpan2 = new SpannableString("《服务协议》");
            SpannableString strSpan3 = new SpannableString("和");
            SpannableString strSpan4 = new SpannableString("《隐私政策》");
            strSpan2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mAgreementDialog != null) {
                        Intent intent = new Intent(QuickLoginActivity.this, ProtocolActivity.class);
                        // Type 5 makes ProtocolActivity show the service agreement. The dialog is
                        // dismissed so it does not cover the new screen, and onResume shows it
                        // again later if the user has still not agreed.
                        intent.putExtra("type", 5);
                        startActivity(intent);
                        mAgreementDialog.dismiss();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            }, 0, strSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strSpan4.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mAgreementDialog != null) {
                        Intent intent = new Intent(QuickLoginActivity.this, ProtocolActivity.class);
                        // Type 2 selects the privacy page in ProtocolActivity.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        mAgreementDialog.dismiss();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            }, 0, strSpan4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString ssend = new SpannableString("各条款，包括但不限于；为了向您提供更好的服务，我们会收集、使用必要的信息。您可以在“设置”中查看、变更、删除个人信息并管理你的授权。如果您同意，请点击“同意”开始接受我们的服务。");

            text1.append(strSpan1);
            text1.append(strSpan2);
            text1.append(strSpan3);
            text1.append(strSpan4);
            text1.append(ssend);
            // Without this movement method, the clickable spans would be drawn but would not
            // respond to taps.
            text1.setMovementMethod(LinkMovementMethod.getInstance());

            tv_ordinary = rl.findViewById(R.id.tv_ordinary);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining closes the login screen, and nothing is stored, so the dialog
                    // appears again the next time this screen resumes.
                    finish();
                    mAgreementDialog.dismiss();
                }
            });
            tv_ordinary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isAgreed = true;
                    // Saving the flag stops onResume from showing the dialog in later sessions.
                    SPUtil.putBoolean(getApplicationContext(), "yinSiXieYi", isAgreed);
                    mAgreementDialog.dismiss();
                }
            });
            mAgreementDialog.setContentView(rl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mAgreementDialog.show();
    }

    @Subscribe
    public void onEventMainThread(String str) {
        // Only the exact string "logout" closes this screen; any other string event is ignored.
        if (TextUtils.equals("logout", str)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(QuickLoginActivity.this);
        // Cancelling stops pending ticks that would otherwise update tvSafeCode after the activity
        // is gone.
        timer.cancel();
        if (mAgreementDialog != null) {
            mAgreementDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.img_empty://清空
                etPhone.setText("");
                etPhone.setHint("请输入手机号");
                break;
            case R.id.tv_safe_code://获取验证码
                // The countdown starts before the request is sent, so the button stays disabled
                // for the full 60 seconds even if the request fails.
                if(check()){
                    timer.start();
                    getSafaCodeData();
                }
                break;
            case R.id.tv_pass_login://密码登录
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_forget_pass://忘记密码
                startActivity(new Intent(this, ForgetPassActivity.class).putExtra("isfrom", 1));
                break;
            case R.id.tv_login://立即登录
                // The login request is sent only after both the number and the code pass logCheck.
                if(logCheck()){
                    getloginData();
                }
                break;
            case R.id.tv_paction://用户协议和隐私政策
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs 60,000 ms in steps of 1,000 ms, and each tick shows the remaining whole seconds: with
     * 59,999 ms left, integer division gives 59. The button stays disabled until onFinish enables
     * it again.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000){
        @Override
        public void onTick(long millisUntilFinished) {
            tvSafeCode.setText(millisUntilFinished / 1000 +"秒后重发");
            tvSafeCode.setTextColor(getResources().getColor(R.color.white));
            tvSafeCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Turning the button back on and restoring its label lets the user request another
            // code.
            tvSafeCode.setEnabled(true);
            tvSafeCode.setTextColor(getResources().getColor(R.color.white));
            tvSafeCode.setText("获取验证码");
        }
    };

    private void getSafaCodeData() {//获取短信验证码
        // The number is trimmed here just as in check(), so the number that was validated is the
        // one that is sent.
        OkHttp3Utils.doPostJson(Api.QUICK_LOGIN_CODE, NetworkBridge.registerAuthCode(etPhone.getText().toString().trim()), new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                // A null result is ignored. A code other than 200 shows the server message, and
                // success shows nothing because the countdown already gives feedback.
                if(entity == null){
                    return;
                }
                if (entity.getCode() != 200) {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A network failure shows the exception text as a toast.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    private void getloginData() {//快捷登录
        OkHttp3Utils.doPostJson(Api.QUICK_LOGIN, NetworkBridge.quickLogin(etPhone.getText().toString().trim(),etSafeCode.getText().toString()), new GsonObjectCallback<LoginEntity>() {
            @Override
            public void onUi(LoginEntity entity) {
                // On code 200 with data, the session values are saved before HomeActivity starts;
                // a 200 with null data does nothing and the screen stays open.
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        SPUtil.putInt(MyApplication.context, "theme_type", entity.getData().getUserType());
                        // initData looks for this token to skip this screen on the next launch.
                        SPUtil.putString(MyApplication.context, "token", entity.getData().getToken());
                        SPUtil.putString(MyApplication.context, "resultToken", entity.getData().getResultToken());
                        SPUtil.putInt(MyApplication.context, "type", entity.getData().getType());
                        SPUtil.putInt(MyApplication.context, "userType", entity.getData().getType());
                        SPUtil.putInt(MyApplication.context, "userID", entity.getData().getUserId());
                        // The whole data object is saved as well as the single fields written
                        // above.
                        SPUtil.saveObject(MyApplication.context, "loginData", entity.getData());
                        Intent intent = new Intent(QuickLoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Only the number is checked, because requesting a code does not need a code to have been
     * entered.
     */
    private boolean check() {
        if(!ValidatorUtil.isMobile(etPhone.getText().toString().trim())){
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean logCheck(){
        if(!ValidatorUtil.isMobile(etPhone.getText().toString().trim())){
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }

        // The code is checked only for emptiness and is not trimmed, so it is sent exactly as
        // typed.
        if(TextUtils.isEmpty(etSafeCode.getText().toString())){
            ToastUtil.showToast("请输入验证码");
            return false;
        }

        return true;
    }
}
