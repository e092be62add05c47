/*
 * Password login screen. check validates the phone number and password locally, and only then does
 * getLoginData post both to the LOGIN endpoint. On code 200 with data, the token, ids and types
 * are written to shared preferences and the whole data object is saved. HomeActivity is then
 * started, a "logout" event is posted, and this screen finishes. Other codes show the server's
 * message. The remaining buttons clear the phone field, toggle password visibility, open the
 * forget-password or protocol screen, or close the screen.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.LoginEntity;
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

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.img_pass)
    ImageView imgPass;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_quick_login)
    TextView tvQuickLogin;
    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_paction)
    TextView tvPaction;

    @Override
    protected int initLayout() {
        setTheme(R.style.AppTheme);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        tvTitle.setText("账号密码登录");
        imgBack.setOnClickListener(this);
        imgEmpty.setOnClickListener(this);
        imgPass.setOnClickListener(this);
        tvQuickLogin.setOnClickListener(this);
        tvForgetPass.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvPaction.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void getLoginData() {
        // Both fields are read as typed, at the moment the request is built.
        OkHttp3Utils.doPostJson(Api.LOGIN, NetworkBridge.login(etPhone.getText().toString(), etPass.getText().toString()), new GsonObjectCallback<LoginEntity>() {

            @Override
            public void onUi(LoginEntity loginEntity) {
                // Only code 200 counts as success; a 200 with null data does nothing, so there is
                // no toast, no navigation, and the user stays on this screen.
                if (loginEntity.getCode() == 200) {
                    if (loginEntity.getData() != null) {
                        //保存主题类型
                        SPUtil.putInt(MyApplication.context, "theme_type", loginEntity.getData().getUserType());
                        SPUtil.putString(MyApplication.context, "token", loginEntity.getData().getToken());
                        SPUtil.putString(MyApplication.context, "resultToken", loginEntity.getData().getResultToken());
                        SPUtil.putInt(MyApplication.context, "type", loginEntity.getData().getType());
                        //保存用户类型
                        SPUtil.putInt(MyApplication.context, "userType", loginEntity.getData().getType());
                        //保存用户Id
                        SPUtil.putInt(MyApplication.context, "userID", loginEntity.getData().getUserId());
                        // Besides the single keys above (theme_type from getUserType, type and
                        // userType both from getType, userID from getUserId), the whole data
                        // object is stored under "loginData".
                        SPUtil.saveObject(MyApplication.context,"loginData",loginEntity.getData());
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // Posted only after every preference is written, so a subscriber for this
                        // string reads the new values.
                        EventBus.getDefault().post("logout");
                        // Finishing removes the login screen, so pressing back from HomeActivity
                        // does not return here.
                        finish();
                    }
                } else {
                    ToastUtil.showToast(loginEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A network failure shows the exception's toString() as the toast text.
                ToastUtil.showToast(e.toString());
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_empty:
                etPhone.setText("");
                etPhone.setHint("请输入手机号");
                break;
            case R.id.img_pass:
                // The icon's selected state flips on each tap, alongside ContentUtil.showOrHide on
                // the password field.
                if (imgPass.isSelected()) {
                    imgPass.setSelected(false);
                } else {
                    imgPass.setSelected(true);
                }
                ContentUtil.showOrHide(etPass);
                break;
            case R.id.tv_forget_pass:
                startActivity(new Intent(this, ForgetPassActivity.class).putExtra("isfrom", 1));
                break;
            case R.id.tv_login:
                // The request is sent only when every local check passes.
                if (check())
                    getLoginData();
                break;
            case R.id.tv_paction:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.tv_quick_login:
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: phone format on
     * trimmed text, then emptiness on the raw password, then password format on trimmed text, so "
     * " passes the emptiness check and reaches isPassword as an empty string.
     */
    private boolean check() {
        if (!ValidatorUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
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
