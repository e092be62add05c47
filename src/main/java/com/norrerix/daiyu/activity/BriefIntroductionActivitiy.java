/*
 * Picks its title from the integer extra "type" and prefills the editor from "jianjie". Confirm
 * returns the edited text. Cancel closes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

/**
 * Edits an introduction and hands it back to the caller through setResult under the extra
 * "result"; nothing is saved here.
 */
public class BriefIntroductionActivitiy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    TextView tvCancel;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.confirm)
    TextView tvConfirm;

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_brief_introduction;
    }

    @Override
    protected void initView() {
        // -1 is the fallback when the caller passes no type; like every value other than 2, it
        // selects the 网红 title.
        int type = getIntent().getIntExtra("type", -1);
        // May be null when no introduction has been written yet.
        String jianjie = getIntent().getStringExtra("jianjie");
        if (type == 2) {
            tvTitle.setText("商家简介");
        } else {
            tvTitle.setText("网红简介");
        }
        // setText with null leaves the field empty, and the setSelection that follows then places
        // the cursor at 0.
        etContent.setText(jianjie);
        etContent.setSelection(etContent.getText().length());//将光标移至文字末尾
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                Intent intent = new Intent();
                // The text is returned untrimmed and may be empty.
                intent.putExtra("result", etContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
