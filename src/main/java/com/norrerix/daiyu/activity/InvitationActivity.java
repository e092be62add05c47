/*
 * Displays a web page, whose address and title come from the launching Intent, in a WebView with
 * JavaScript on and fit-to-width layout. For one particular title it also shows a share icon that
 * opens a bottom-anchored ShareDialog. Each of the dialog's two buttons builds the same web-page
 * ShareParams and passes them to JShareInterface with a different platform name. The shared
 * mShareListener turns completion, error or cancel into a status string and posts it to the
 * handler, which shows it as a toast. All setup happens in initView, and initData does nothing.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.ShareDialog;

import java.util.HashMap;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.search)
    ImageView imgShare;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the activity; share callbacks post here so the toast is shown on that thread
     * whichever thread calls the listener. msg.obj is cast to String, so only string payloads may
     * be sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            ToastUtil.showToast(str);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
        imgShare.setImageDrawable(drawable);
        Intent intent = getIntent();
        // Either extra is null when the Intent lacks it; the title is checked with
        // TextUtils.isEmpty before comparing, while the url goes straight to loadUrl.
        String url = intent.getStringExtra("urlPath");
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        // The share icon is visible only when the title equals exactly "邀请新人"; any other title,
        // including null or empty, hides it, and a GONE view cannot be clicked.
        if (!TextUtils.isEmpty(title) && title.equals("邀请新人")) {
            imgShare.setVisibility(View.VISIBLE);
        } else {
            imgShare.setVisibility(View.GONE);
        }
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // The condition is a strict greater-than, so the mixed-content setting is applied from API
        // 22 upward; it stops http subresources from loading into https pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        //webview自适应屏幕
        WebSettings webSettings = webView.getSettings();
        //隐藏缩放工具
        webSettings.setDisplayZoomControls(false);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        // 去水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        // 去垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        // Together with the wide viewport set above, single-column layout and overview mode make
        // the page fit the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Every link followed inside the page is loaded in this same WebView, and returning true
        // keeps the system from handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            //重写此方法 控制加载的Url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // R.id.search is the id bound to imgShare, so that case opens the share dialog rather than
        // a search.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                showDialog();
                break;
        }
    }

    /**
     * Shared by both share buttons; the error text joins the throwable's message and the numeric
     * error code, e.g. "分享失败:" + message + "---" + 40001.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * A new dialog is created on every click; window gravity BOTTOM, zero decor padding and a
     * MATCH_PARENT width make it a full-width sheet along the bottom edge, with its height
     * following its content.
     */
    private void showDialog() {
        final ShareDialog dialog = new ShareDialog(InvitationActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDialogCallback(new ShareDialog.DialogCallback() {
            @Override
            public void onClickWXButton(TextView positiveButton) {
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle("欢迎使用带鱼平台");
                shareParams.setText("都是张三让我写的");
                // 网页分享
                shareParams.setShareType(3);
                shareParams.setUrl("https://www.share.example/search/search.html");
                // The launcher icon is decoded into a fresh bitmap on each tap and sent as the
                // share thumbnail.
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                // Only the platform name differs between the two buttons; both report back through
                // mShareListener.
                JShareInterface.share(Wechat.Name, shareParams, mShareListener);//微信好友
            }

            @Override
            public void onClickPYQButton(TextView negativeButton) {
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle("欢迎使用带鱼平台");
                shareParams.setText("都是张三让我写的");
                // 网页分享
                shareParams.setShareType(3);
                shareParams.setUrl("https://www.share.example/search/search.html");
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                JShareInterface.share(WechatMoments.Name, shareParams, mShareListener);//朋友圈
            }
        });
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }
}
