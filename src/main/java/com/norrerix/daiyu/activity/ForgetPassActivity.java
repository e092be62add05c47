/*
 * First forgot-password step: takes a phone number, checks its format, and opens
 * ForgetPassNextActivity with the trimmed phone and the isfrom value passed on. When isfrom is 2,
 * the screen follows the stored theme_type setting (2 picks MyTheme and the orange drawables), and
 * the number is first checked with the server. For any other isfrom value, the default theme and
 * drawables are used and the next screen opens right after the local check. isForm is read once in
 * initLayout and is the state that initView and onClick branch on.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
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
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.util.ValidatorUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

// 忘记密码页面
public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.image)
    ImageView imgPhone;
    /**
     * Holds the isfrom extra. It is -1 when the launching intent carries none, which takes the
     * default path everywhere.
     */
    private int isForm;

    @Override
    protected int initLayout() {
        // Read here because the theme is chosen here, and initView and onClick later branch on the
        // same value.
        isForm = getIntent().getIntExtra("isfrom", -1);
        if (isForm == 2) {
            // A missing theme_type reads as -1, so only a stored 2 switches to MyTheme. setTheme
            // only affects views inflated afterwards, which is why it sits next to returning the
            // layout id.
            int skin = SPUtil.getInt(this, "theme_type", -1);
            if (skin == 2) {
                setTheme(R.style.MyTheme);
            } else {
                setTheme(R.style.AppTheme);
            }
        } else {
            setTheme(R.style.AppTheme);
        }
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initView() {
        tvTitle.setText("忘记密码");
        imgBack.setOnClickListener(this);
        imgEmpty.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        if (isForm == 2) {
            // Repeats the theme_type test from initLayout so the background and phone icon match
            // the theme picked there.
            int skin = SPUtil.getInt(this, "theme_type", -1);
            if (skin == 2) {
                rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_register_orange));
                imgPhone.setImageDrawable(getResources().getDrawable(R.mipmap.ic_phone_orange));
            } else {
                rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_register));
                imgPhone.setImageDrawable(getResources().getDrawable(R.mipmap.ic_phone));
            }
        } else {
            rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_register));
            imgPhone.setImageDrawable(getResources().getDrawable(R.mipmap.ic_phone));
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
            case R.id.img_empty:
                etPhone.setText("");
                etPhone.setHint("请输入手机号");
                break;
            case R.id.tv_next:
                // A failed check has already shown its toast, so nothing else happens. Both
                // branches pass the same trimmed phone and isForm on; they differ only in whether
                // the server is asked first.
                if (check()) {
                    if (isForm == 2) {
                        //手机号检验
                        getData();
                    } else {
                        Intent intent = new Intent(ForgetPassActivity.this,
                                ForgetPassNextActivity.class);
                        intent.putExtra("mPhone",
                                etPhone.getText().toString().trim());
                        intent.putExtra("isfrom",
                                isForm);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 手机号检验
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the trimmed number, matching what check validated and what is passed to the next
        // screen.
        map.put("phone", etPhone.getText().toString().trim());
        // Navigation happens only on code 200; any other code shows the server's message, and a
        // network failure its error.
        OkHttp3Utils.doGet1(Api.CHECK_FORGET_PASS,
                map,
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity registerEntity) {
                        // The phone for the next screen is read again from the field when the
                        // response arrives, not captured when the request was sent.
                        if (registerEntity.getCode() == 200) {
                            Intent intent = new Intent(ForgetPassActivity.this,
                                    ForgetPassNextActivity.class);
                            intent.putExtra("mPhone",
                                    etPhone.getText().toString().trim());
                            intent.putExtra("isfrom",
                                    isForm);
                            startActivity(intent);
                        } else {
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

    private boolean check() {
        // Validity is left to ValidatorUtil.isMobile on the trimmed text, so leading or trailing
        // spaces are not part of the tested value.
        if (!ValidatorUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }
}
