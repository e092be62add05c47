/*
 * Shows an order received in the intent extra "Data" and lets the user submit a new trade count
 * for it. initView fills the read-only fields from that order. Tapping submit runs check, which
 * reads the typed count and compares it with the order's count. Only then does afterSale send
 * orderId and favorableNumber as a GET to the after-sale endpoint. A 200 reply closes the screen;
 * any other code, or a network failure, shows a toast and keeps the form.
 */
package com.norrerix.daiyu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.OrderDetailEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 申请售后: the merchant proposes a new trade count, not above the ordered count.
 */
public class AfterSaleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_online_name)
    TextView tvOnlineName;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_perform)
    TextView tvPerform;

    /**
     * Null when "Data" is not the merchant's order detail (e.g. the 网红 side's bean); the screen
     * then shows no figures and submits nothing.
     */
    private OrderDetailEntity.DataBean data;

    @Override
    protected int initLayout() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initView() {
        tvTitle.setText("申请售后");
        imgBack.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        // The instanceof test rejects a missing extra (null) as well as any other Serializable,
        // and in both cases data stays null.
        Serializable extra = getIntent().getSerializableExtra("Data");
        if (extra instanceof OrderDetailEntity.DataBean) {
            data = (OrderDetailEntity.DataBean) extra;
            tvShopName.setText(data.getShopName());
            tvOnlineName.setText(data.getPersonalNickName());
            tvUnitPrice.setText("¥" + data.getUnitPrice());
            // For example, number 5 and commission 10 show as "5单" and "10%".
            tvNumber.setText(data.getNumber() + "单");
            tvCommission.setText(data.getCommission() + "%");
            tvPrice.setText("¥" + data.getFavorablePrice());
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
            case R.id.tv_perform:
                // data is tested first so that check, which reads data.getNumber(), never runs on
                // a screen that received no order.
                if (data != null && check()) {
                    afterSale();
                }
                break;
        }
    }

    /**
     * 申请售后
     */
    private void afterSale() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", data.getOrderId());
        // The text is sent as typed; check has already confirmed that it is non-empty and not
        // above the ordered count.
        params.put("favorableNumber", etNumber.getText().toString());
        OkHttp3Utils.doGet1(Api.AFTER_SALE, params, new GsonObjectCallback<RegisterEntity>() {

            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    ToastUtil.showToast("售后申请已提交");
                    finish();
                } else {
                    ToastUtil.showToast(registerEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 验证
     */
    private boolean check() {
        // Emptiness is tested before parsing, so a blank field gets this toast rather than
        // reaching parseInt.
        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            ToastUtil.showToast("请输入新的交易量");
            return false;
        }
        // Equal counts pass: with 5 ordered, 5 is accepted and 6 is refused.
        if (Integer.parseInt(etNumber.getText().toString()) > data.getNumber()) {
            ToastUtil.showToast("新的交易量不能大于下单数量");
            return false;
        }
        return true;
    }
}
