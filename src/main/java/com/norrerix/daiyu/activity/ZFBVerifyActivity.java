/*
 * Second step of the Alipay withdrawal. It shows the phone number from the order, computes a
 * service fee and the amount to display, and lets the user request a verification code for the
 * order and submit it. A successful submission opens ZFBsuccessfulActivity with the displayed
 * amount and the returned time, then finishes this screen. A 60 second CountDownTimer locks the
 * code button after each request.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.ApplyForEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import okhttp3.Call;

public class ZFBVerifyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_tixian)
    TextView tvTiXian;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;

    /**
     * Order data from ZFBTiXianActivity. Its order id is the key for both the code request and the
     * final submission.
     */
    private ApplyForEntity.DataBean data;
    private String price;
    private String ye;

    @Override
    protected int initLayout() {
        return R.layout.activity_zfb_verify;
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付宝提现");
        imgBack.setOnClickListener(this);
        tvTiXian.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        data = (ApplyForEntity.DataBean) getIntent().getSerializableExtra("data");
        price = getIntent().getStringExtra("price");
        ye = getIntent().getStringExtra("ye");
        tvPhone.setText(data.getPhone());

        // ye and price must be numeric strings, because the BigDecimal constructor throws on null
        // or non-numeric text.
        BigDecimal bg = new BigDecimal(ye);
        BigDecimal bgPrice = new BigDecimal(price);
        // The fee is a tenth of the amount, rounded up to two decimals: 150 gives 15.00, and
        // 123.45 gives 12.35 (12.345 rounded up).
        BigDecimal bgServiceFee = bgPrice.divide(new BigDecimal(10), 2, RoundingMode.UP);

        BigDecimal bgSub = bg.subtract(bgPrice);
        tvServiceFee.setText("¥" + bgServiceFee);
        // compareTo above -1 means the balance left after the withdrawal is at least the fee, so
        // the full amount is shown. With balance 200 and amount 150, the remainder 50 covers the
        // fee of 15.00 and 150 is shown.
        if (bgSub.compareTo(bgServiceFee) > -1) {
            tvPrice.setText(price);
        } else {
            // Balance can't cover the fee, so it comes out of the withdrawn amount
            BigDecimal subtract = bgPrice.subtract(bgServiceFee);
            // With balance 160 and amount 150, the remainder 10 is below the fee of 15.00, so
            // 135.00 is shown.
            tvPrice.setText(subtract + "");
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
            case R.id.tv_tixian:
                if (check()) {
                    getTXData();
                }
                break;
            case R.id.tv_code:
                // The countdown starts before the request and does not depend on its result, so a
                // failed request still locks the button for the full minute.
                timer.start();
                getSafaCodeData();
                break;
            default:
        }
    }

    private void getTXData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", data.getOrderId());
        hashMap.put("code", etCode.getText().toString());
        // Sends the order id and the typed code. The amount passed on is tvPrice's text, so it is
        // the fee-reduced figure when the balance could not cover the fee.
        OkHttp3Utils.doGet1(Api.TX, hashMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity != null) {
                    if (entity.getCode() == 200) {
                        Intent intent = new Intent(ZFBVerifyActivity.this, ZFBsuccessfulActivity.class);
                        intent.putExtra("price", tvPrice.getText().toString());
                        // entity.getData() as a string becomes the withdrawal time shown on the
                        // success screen. finish removes this screen, so back does not return to
                        // it.
                        intent.putExtra("time", entity.getData().toString());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    private void getSafaCodeData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.TX_CODE, hashMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity != null) {
                    // A 200 reply is silent; only failures show a toast.
                    if (entity.getCode() != 200) {
                        ToastUtil.showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    private boolean check() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts down 60 seconds in 1 second ticks, keeping tvCode disabled and showing the seconds
     * left. onFinish enables it again and restores its label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "秒后重发");
            tvCode.setTextColor(getResources().getColor(R.color.white));
            tvCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setTextColor(getResources().getColor(R.color.white));
            tvCode.setText("获取验证码");
        }
    };
}
