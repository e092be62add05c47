/*
 * Lets the user either set a first login password or change an existing one on one screen. Once
 * the view is ready, initData asks the server whether a password exists. That reply shows or hides
 * the old-password row and the forgot-password link. When save is tapped, the row's visibility
 * decides which endpoint to use: CHANGE_PASS with old, new and confirm values, or SET_PASS with
 * only the two new values. Each endpoint runs only after the matching local format check passes.
 * Each eye icon flips its own selected state and calls ContentUtil.showOrHide on its field. A
 * successful save shows a toast and closes the screen.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.IntEntity;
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

public class ChangePassActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back) ImageView imgBack;
    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.layout_old) LinearLayout layoutOld;
    @BindView(R.id.et_old_pass) EditText etOldPass;
    @BindView(R.id.tv_text) TextView textView;
    @BindView(R.id.img_old_pass) ImageView imgOldPass;
    @BindView(R.id.img_new_pass) ImageView imgNewPass;
    @BindView(R.id.img_new_pass1) ImageView imgNewPass1;
    @BindView(R.id.et_new_pass) EditText etNewPass;
    @BindView(R.id.et_new_pass1) EditText etNewPass1;
    @BindView(R.id.tv_save) TextView tvSave;

    @Override
    protected int initLayout() {
        return R.layout.activity_set_pass;
    }

    @Override
    protected void initView() {
        // tv_text is made visible here on every launch, whichever mode the server reply selects
        // later.
        textView.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        imgOldPass.setOnClickListener(this);
        imgNewPass.setOnClickListener(this);
        imgNewPass1.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        chackIsHavePass();
    }

    /**
     * Starts the only request that decides the mode. Until its reply arrives, the save button
     * follows whatever visibility the layout gives layoutOld.
     */
    private void chackIsHavePass(){
        OkHttp3Utils.doGet(Api.IS_HAVE_PASS, new GsonObjectCallback<IntEntity>() {
            @Override
            public void onUi(IntEntity obj) {
                // A null reply is ignored with no toast, and the layout stays in its initial
                // state.
                if (obj!=null){
                    if (obj.getCode() ==200){
                        // The server's data value is read as a flag: 0 means no password is set
                        // yet, and any other value means one exists.
                        if (obj.getData()==0){//暂无密码
                            tvTitle.setText("设置登陆密码");
                            tvRight.setText("忘记密码");
                            // Forgot-password is hidden when setting a first password, because it
                            // only opens from change mode.
                            tvRight.setVisibility(View.GONE);
                            layoutOld.setVisibility(View.GONE);
                        }else {
                            tvTitle.setText("修改密码");
                            tvRight.setText("忘记密码");
                            tvRight.setVisibility(View.VISIBLE);
                            layoutOld.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Any code other than 200 shows the server's message and leaves the mode
                        // unset.
                        ToastUtil.showToast(obj.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Network failures show the exception text directly.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Sends the raw field texts without trimming, although check() validated the trimmed values.
     */
    private void getChangePassData() {
        OkHttp3Utils.doPostJson(Api.CHANGE_PASS, NetworkBridge.changePass(
                etOldPass.getText().toString(),etNewPass.getText().toString(),etNewPass1.getText().toString()),
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity obj) {
                        if (obj!=null){
                            if (obj.getCode() ==200){
                                ToastUtil.showToast("修改成功");
                                // The screen closes only on code 200. On any other reply it stays
                                // open with the fields as entered, so the user can retry.
                                finish();
                            }else {
                                ToastUtil.showToast(obj.getMsg());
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
     * Only the two new-password fields are sent, since there is no old password to check in this
     * mode.
     */
    private void getSetPassData() {
        OkHttp3Utils.doPostJson(Api.SET_PASS, NetworkBridge.setPass(
                etNewPass.getText().toString(),etNewPass1.getText().toString()),
                new GsonObjectCallback<RegisterEntity>() {
                    @Override
                    public void onUi(RegisterEntity obj) {
                        if (obj!=null){
                            if (obj.getCode() ==200){
                                ToastUtil.showToast("设置成功");
                                finish();
                            }else {
                                ToastUtil.showToast(obj.getMsg());
                            }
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
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // The "isfrom" value 2 tells ForgetPassActivity which entry point opened it.
                startActivity(new Intent(this,ForgetPassActivity.class).putExtra("isfrom",2));
                break;
            case R.id.img_old_pass:
                // Each eye icon's selected state is flipped here, and then the matching field is
                // passed to ContentUtil.showOrHide. The three cases repeat this for the old, new
                // and confirm fields.
                if (imgOldPass.isSelected()){
                    imgOldPass.setSelected(false);
                }else {
                    imgOldPass.setSelected(true);
                }
                ContentUtil.showOrHide(etOldPass);
                break;
            case R.id.img_new_pass:
                if (imgNewPass.isSelected()){
                    imgNewPass.setSelected(false);
                }else {
                    imgNewPass.setSelected(true);
                }
                ContentUtil.showOrHide(etNewPass);
                break;
            case R.id.img_new_pass1:
                if (imgNewPass1.isSelected()){
                    imgNewPass1.setSelected(false);
                }else {
                    imgNewPass1.setSelected(true);
                }
                ContentUtil.showOrHide(etNewPass1);
                break;
            case R.id.tv_save:
                // The mode is read from layoutOld's visibility, which chackIsHavePass sets. A
                // visible row means an existing password, so change mode applies.
                if (layoutOld.getVisibility()==View.VISIBLE){
                    if (check()){
                        getChangePassData();
                    }
                }else {
                    if (checkNewPass()){
                        getSetPassData();
                    }
                }
                break;
        }
    }

    /**
     * Runs ValidatorUtil.isPassword on the trimmed old, new and confirm values in that order. It
     * stops at the first failure with the same format toast, so the user is not told which field
     * failed.
     */
    private boolean check() {

        if (!ValidatorUtil.isPassword(etOldPass.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        if (!ValidatorUtil.isPassword(etNewPass.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        if (!ValidatorUtil.isPassword(etNewPass1.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        return true;
    }
    /**
     * Same rule as check() but without the old-password field, for first-time setting.
     */
    private boolean checkNewPass() {

        if (!ValidatorUtil.isPassword(etNewPass.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        if (!ValidatorUtil.isPassword(etNewPass1.getText().toString().trim())) {
            ToastUtil.showToast("密码格式不正确");
            return false;
        }
        return true;
    }
}
