package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

/**
 * Edits the commission rate and hands it back through setResult under the extra "result",
 * without the "%" that the caller's text carries (the caller appends it again).
 */
public class BrokerageActivitiy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    TextView tvCancel;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.confirm)
    TextView tvConfirm;

    @BindView(R.id.et_commission)
    EditText etCommission;

    @Override
    protected int initLayout() {
        return R.layout.activity_brokerage;
    }

    @Override
    protected void initView() {
        tvTitle.setText("佣金比例");
        // The caller passes its TextView text, e.g. "15%".
        String commission = getIntent().getStringExtra("commission");
        etCommission.setText(commission.replace("%", ""));
        etCommission.setSelection(etCommission.getText().length());//将光标移至文字末尾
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
                intent.putExtra("result", etCommission.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
