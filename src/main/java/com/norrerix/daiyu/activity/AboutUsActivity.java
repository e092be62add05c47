/*
 * Sets a fixed title, shows the installed package's version name, and closes on the back icon; it
 * loads no data.
 */
package com.norrerix.daiyu.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

/**
 * 关于我们: the app's name and its version name from the package.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关于我们");
        imgBack.setOnClickListener(this);
        try {
            // The version is read at runtime from this app's own package info, so the text follows
            // the installed build rather than a hard-coded string.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
