/*
 * Shows one of several agreement or instruction web pages, chosen by the integer "type" extra of
 * the launching intent, and sets a matching title. initLayout supplies the layout, and initView
 * loads the page into the bound web view and makes the back button finish the activity.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        // The default is -1 when the extra is missing; that value, or anything outside 1 to 5,
        // matches no case and leaves the page blank and the title unchanged. QuickLoginActivity
        // passes 4 from its terms link, and 5 and 2 from its agreement dialog.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1://用户协议
                webView.loadUrl("http://img.sample-host.example/UserAgreement.html");
                tvTitle.setText("用户协议");
                break;
            case 2://隐私协议
                webView.loadUrl("http://img.sample-host.example/PrivacyAgreement.html");
                tvTitle.setText("隐私协议");
                break;
            case 3://使用说明
                webView.loadUrl("http://img.sample-host.example/Instructions-android.html");
                tvTitle.setText("使用说明");
                break;
            case 4://服务协议及隐私说明
                // Cases 1, 4 and 5 load the same page and differ only in the title shown.
                webView.loadUrl("http://img.sample-host.example/UserAgreement.html");
                tvTitle.setText("服务协议及隐私说明");
                break;
            case 5://服务协议
                webView.loadUrl("http://img.sample-host.example/UserAgreement.html");
                tvTitle.setText("服务协议");
                break;
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {

    }

}
