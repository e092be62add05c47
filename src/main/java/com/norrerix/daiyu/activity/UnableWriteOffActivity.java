/*
 * Shows why account deletion cannot go ahead. It takes the comma-separated reasons in the "msg"
 * extra and shows the first one, plus an optional second one with a divider, as a numbered list.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

public class UnableWriteOffActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.view_line)
    View line;

    @Override
    protected int initLayout() {
        return R.layout.activity_unable_write_off;
    }

    @Override
    protected void initView() {
        tvTitle.setText("账号注销");
        imgBack.setOnClickListener(this);
        String msg=getIntent().getStringExtra("msg");
        // String.split drops trailing empty parts. "A,B,C" shows "1. A" and "2. B" and C is not
        // shown, "A," gives only "1. A", and "" gives a single empty part, shown as "1. ".
        String msgs[]=msg.split(",");
        if (msgs.length>1){
            text1.setText("1. "+msgs[0]);
            text2.setText("2. "+msgs[1]);
            text2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else {
            text1.setText("1. "+msgs[0]);
            text2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

}
