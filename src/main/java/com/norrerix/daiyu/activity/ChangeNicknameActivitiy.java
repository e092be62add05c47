/*
 * Shows a one-field editor filled with the nickname passed in the launching Intent and hands the
 * edited text back to the caller. The "type" extra only picks the title: 2 gives the
 * merchant-nickname title, and any other value gives the other title, including the -1 default
 * when the extra is absent. Confirm returns the text as the "result" extra with RESULT_OK. Cancel
 * finishes without setting a result.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

public class ChangeNicknameActivitiy extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.cancel)
    TextView tvCancel;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.confirm)
    TextView tvConfirm;

    @BindView(R.id.et_nickName)
    EditText etNickName;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type",-1);
        String nickName = getIntent().getStringExtra("nickName");
        if(type == 2){
            tvTitle.setText("商家昵称");
        }else {
            tvTitle.setText("网红昵称");
        }
        etNickName.setText(nickName);
        // The caller must pass the "nickName" extra, because its length is read here to place the
        // cursor after the last character.
        etNickName.setSelection(nickName.length());//将光标移至文字末尾
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                Intent intent = new Intent();
                // The text goes back as typed, with no trimming or checks, so any length checks
                // are up to the receiving screen.
                intent.putExtra("result",etNickName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
