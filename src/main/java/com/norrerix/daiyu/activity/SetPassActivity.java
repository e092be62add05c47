package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.util.ContentUtil;
import com.norrerix.daiyu.util.ToastUtil;

/**
 * Screen with two new password fields, each with its own show or hide toggle, and a save button
 * that checks the first field and that the second repeats it.
 */
public class SetPassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.img_new_pass)
    ImageView imgPass;
    @BindView(R.id.img_new_pass1)
    ImageView imgPass1;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_new_pass1)
    EditText etNewPass1;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected int initLayout() {
        return R.layout.activity_set_pass;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("设置登陆密码");
        imgBack.setOnClickListener(this);
        imgPass.setOnClickListener(this);
        imgPass1.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean valid;
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.img_new_pass:
                // The icon's selected state flips to match the show or hide state of the field,
                // which is set by the call below; the two stay in step only if they start in step.
                if (imgPass.isSelected()) {
                    imgPass.setSelected(false);
                } else {
                    imgPass.setSelected(true);
                }
                ContentUtil.showOrHide(etNewPass);
                break;
            case R.id.img_new_pass1:
                if (imgPass1.isSelected()) {
                    imgPass1.setSelected(false);
                } else {
                    imgPass1.setSelected(true);
                }
                ContentUtil.showOrHide(etNewPass1);
                break;
            case R.id.tv_save:
                // The first field is checked after trimming, so leading and trailing spaces never
                // count; the second must repeat it.
                valid = ContentUtil.isValidPassword(etNewPass.getText().toString().trim());
                // A valid password repeated in both fields causes no further action here; only the
                // invalid cases give feedback.
                if (!valid){
                    ToastUtil.showToast("密码不对");
                } else if (!etNewPass.getText().toString().equals(etNewPass1.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                }
                break;
        }
    }
}
