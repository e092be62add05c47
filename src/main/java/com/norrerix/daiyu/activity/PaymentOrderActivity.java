/*
 * Shows an order's payment screen and starts payment through Alipay, WeChat Pay or a wallet
 * dialog, depending on which payment icon is selected. initView reads orderId, nickName and userId
 * from the Intent and registers with EventBus. initData then fetches the order's amount and
 * countdown into data, and every later path to PaymentResultActivity reads its price from there.
 * Alipay's blocking SDK call runs on a worker thread and reports back through mHandler, while
 * WeChat outcomes are handled as Integer EventBus events. Both paths post "pay_result" and pass
 * status "9000" or "6001" to PaymentResultActivity.
 */
package com.norrerix.daiyu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.alipay.AuthResult;
import com.norrerix.daiyu.alipay.PayResult;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.OrderPayInfoEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.entity.WXEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.MyCountDownTimerView;
import com.norrerix.daiyu.view.PaymentDialog;
import com.norrerix.daiyu.view.ShowDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付订单
 */

public class PaymentOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.img_zfb)
    ImageView imgZFB;
    @BindView(R.id.img_wx)
    ImageView imgWX;
    @BindView(R.id.img_wallet)
    ImageView imgWallet;
    @BindView(R.id.tv_perform)
    TextView tvPerform;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_nickname_userId)
    TextView tvNickNameUserId;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.timerView)
    MyCountDownTimerView timerView;

    /**
     * The order being paid, read from the Intent in initView. It is sent as the orderId parameter
     * of the pay-info and prepay requests and passed on to PaymentResultActivity.
     */
    private String orderId;
    private String nickName;
    private String userId;

    /**
     * Message codes for mHandler. SDK_PAY_FLAG carries the Map returned by Alipay's payV2.
     * SDK_AUTH_FLAG is handled as an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * WeChat API handle created in initView. orderPaymentWX asks it for the installed app's
     * supported API level before sending a pay request.
     */
    private IWXAPI api;

    /**
     * Payment info from payInfo, null until that request returns code 200. onEventMainThread and
     * mHandler read its money for the result screen, so they depend on payInfo having succeeded
     * first.
     */
    private OrderPayInfoEntity.DataBean data;

    @Override
    protected int initLayout() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        nickName = getIntent().getStringExtra("nickName");
        userId = getIntent().getStringExtra("userId");
        tvTitle.setText("支付订单");
        imgBack.setOnClickListener(this);
        imgZFB.setOnClickListener(this);
        imgWX.setOnClickListener(this);
        imgWallet.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // Alipay starts as the selected method, so tapping pay without choosing starts an Alipay
        // payment.
        imgZFB.setSelected(true);

        // Registering lets onEventMainThread receive Integer events. onDestroy unregisters, so
        // EventBus does not keep holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        payInfo();
    }

    /**
     * Receives an Integer event. 0 counts as paid and is forwarded with status "9000". Any other
     * value shows the cancel toast and is forwarded with "6001". Either way "pay_result" is posted
     * and this screen finishes, so the result page takes its place.
     */
    @Subscribe
    public void onEventMainThread(Integer result) {
        if (result == 0) {
            Intent intent = new Intent(PaymentOrderActivity.this, PaymentResultActivity.class);
            intent.putExtra("price", data.getMoney());
            intent.putExtra("nickName", nickName);
            intent.putExtra("userId", userId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("resultStatus", "9000");
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.pay_cancel));
            Intent intent = new Intent(PaymentOrderActivity.this, PaymentResultActivity.class);
            intent.putExtra("price", data.getMoney());
            intent.putExtra("nickName", nickName);
            intent.putExtra("userId", userId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("resultStatus", "6001");
            startActivity(intent);
        }
        EventBus.getDefault().post("pay_result");
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregister before super so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 支付信息
     */
    private void payInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDER_PAY_INFO, hashMap, new GsonObjectCallback<OrderPayInfoEntity>() {
            @Override
            public void onUi(OrderPayInfoEntity orderPayInfo) {
                // Only code 200 fills data, sets the amount and name line, and starts the
                // countdown. Any other code shows the entity's toString as a toast and leaves data
                // null.
                if (orderPayInfo.getCode() == 200) {
                    data = orderPayInfo.getData();

                    tvMoney.setText(data.getMoney());
                    tvNickNameUserId.setText(nickName + "   " + "ID" + " " + userId);

                    timerView.addTime(data.getTime());
                    timerView.start();
                } else {
                    ToastUtil.showToast(orderPayInfo.toString());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 预支付信息   支付宝
     */
    private void orderPaymentZFB(String channelId) {
        // Asks the server for Alipay order info on channel "ali_pay". On code 200 the data's
        // toString is handed to the Alipay SDK as the order string.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("channelId", channelId);
        hashMap.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDER_PAYMENT, hashMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity orderPayment) {
                if (orderPayment.getCode() == 200) {

                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread rather
                    // than on the UI thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PaymentOrderActivity.this);
                            Map<String, String> result = alipay.payV2(orderPayment.getData().toString(), true);
                            // The result map goes back through mHandler, tagged SDK_PAY_FLAG,
                            // because handling it shows toasts and starts activities.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.showToast(orderPayment.toString());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Asks for WeChat prepay fields on channel "wx_pay" and copies them one for one into a PayReq.
     * The server's sign covers these values, so they are passed on unchanged.
     */
    private void orderPaymentWX(String channelId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("channelId", channelId);
        hashMap.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDER_PAYMENT, hashMap, new GsonObjectCallback<WXEntity>() {
            @Override
            public void onUi(WXEntity orderPayment) {
                if (orderPayment.getCode() == 200) {
                    WXEntity.DataBean data = orderPayment.getData();

                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.packageValue = data.getPackageX();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    // sendReq is called only if the installed WeChat reports an API level at or
                    // above this threshold. Otherwise a toast is shown and nothing is sent.
                    if (api.getWXAppSupportAPI() >= 620823808) {
                        api.sendReq(req);
                    } else {
                        Toast.makeText(PaymentOrderActivity.this, "not supported", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ToastUtil.showToast(orderPayment.toString());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving asks for confirmation first. Only the dialog's negative button finishes the
            // activity; the positive one leaves this screen open.
            case R.id.back:
                new ShowDialog().show2(PaymentOrderActivity.this, "确定要取消付款吗？", "您的订单在23小时59分钟内未支付将被取消，请尽快完成支付。", "确认离开", "继续支付", new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {

                    }

                    @Override
                    public void negative() {
                        finish();
                    }
                });
                break;
            // Each method is checked in turn. The icon handlers below keep exactly one icon
            // selected, so one payment path starts.
            case R.id.tv_perform:
                if (imgWallet.isSelected()) {
                    showBottom();
                }
                if (imgZFB.isSelected()) {
                    orderPaymentZFB("ali_pay");
                }
                if (imgWX.isSelected()) {
                    orderPaymentWX("wx_pay");
                }
                break;
            // Tapping the icon that is already selected returns at once. Otherwise that icon
            // becomes the only selected one; the same holds for the WeChat and wallet icons.
            case R.id.img_zfb:
                if (imgZFB.isSelected()) {
                    return;
                }
                if (imgZFB.isSelected()) {
                    imgZFB.setSelected(false);
                    imgWX.setSelected(true);
                    imgWallet.setSelected(true);
                } else {
                    imgZFB.setSelected(true);
                    imgWX.setSelected(false);
                    imgWallet.setSelected(false);
                }


                break;
            case R.id.img_wx:
                if (imgWX.isSelected()) {
                    return;
                }
                if (imgWX.isSelected()) {
                    imgZFB.setSelected(true);
                    imgWX.setSelected(false);
                    imgWallet.setSelected(true);
                } else {
                    imgZFB.setSelected(false);
                    imgWX.setSelected(true);
                    imgWallet.setSelected(false);
                }

                break;
            case R.id.img_wallet:
                if (imgWallet.isSelected()) {
                    return;
                }
                if (imgWallet.isSelected()) {
                    imgZFB.setSelected(true);
                    imgWX.setSelected(true);
                    imgWallet.setSelected(false);
                } else {
                    imgZFB.setSelected(false);
                    imgWX.setSelected(false);
                    imgWallet.setSelected(true);
                }

                break;
            default:
                break;
        }
    }

    //zfb付款的Handler
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler was created with the Looper of the thread that built the activity, the main
        // thread, so this method may touch views and start activities.
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alipay result. "9000" opens the result page as paid and "6001" opens it as
                // cancelled, and both finish this screen. Any other status only shows the failure
                // toast and keeps the user here to try again.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(getString(R.string.pay_success));
                        Intent intent = new Intent(PaymentOrderActivity.this, PaymentResultActivity.class);
                        intent.putExtra("price", data.getMoney());
                        intent.putExtra("nickName", nickName);
                        intent.putExtra("userId", userId);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("resultStatus", "9000");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast(getString(R.string.pay_cancel));
                        Intent intent = new Intent(PaymentOrderActivity.this, PaymentResultActivity.class);
                        intent.putExtra("price", data.getMoney());
                        intent.putExtra("nickName", nickName);
                        intent.putExtra("userId", userId);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("resultStatus", "6001");
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast(getString(R.string.pay_failed));
                    }

                    // Posted for every Alipay status, including failures that keep this screen
                    // open.
                    EventBus.getDefault().post("pay_result");
                    break;
                }
                // Authorization result. Success needs both resultStatus "9000" and result code
                // "200". Either way the toast shows the AuthResult's toString.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showToast(getString(R.string.auth_success)
                                + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast(getString(R.string.auth_failed)
                                + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Wallet payment opens PaymentDialog at the bottom of the screen. No payment request is made
     * here.
     */
    private void showBottom() {
        PaymentDialog paymentDialog = new PaymentDialog(this);
        paymentDialog.setData("13000000000");
        Window window = paymentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // After the decor padding is cleared, the width is set to match the parent and the height
        // to wrap content, so the dialog spans the screen edge to edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        paymentDialog.show();
    }
}
