/*
 * Shows the outcome of a payment from the Intent extras resultStatus, nickName, userId, price and
 * orderId. Status "9000" shows the success title, icon and text, with a button to view the order.
 * Any other value, null included, shows failure, with a button to pay again.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;

public class PaymentResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.to_pay)
    TextView tvToPay;
    @BindView(R.id.tv_tosee)
    TextView tvTosee;
    /**
     * Kept from the Intent so the buttons can pass orderId, nickName and userId on without a new
     * request.
     */
    private String resultStatus;
    private String nickName;
    private String userId;
    private String price;
    private String orderId;

    @Override
    protected int initLayout() {
        return R.layout.activity_deal_perform;
    }

    @Override
    protected void initView() {
        imgBack.setOnClickListener(this);
        tvTosee.setOnClickListener(this);
        tvToPay.setOnClickListener(this);
        resultStatus = getIntent().getStringExtra("resultStatus");
        nickName = getIntent().getStringExtra("nickName");
        userId = getIntent().getStringExtra("userId");
        price = getIntent().getStringExtra("price");
        orderId = getIntent().getStringExtra("orderId");
        tvMoney.setText(price);
        tvNickName.setText(nickName + "   " + "ID" + " " + userId);

        // Only an exact "9000" counts as success. "6001" from a cancel and a missing extra both
        // fall into the failure branch.
        if (!TextUtils.isEmpty(resultStatus) && "9000".equals(resultStatus)) {
            tvTitle.setText("支付成功");
            img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_yes));
            tvContent.setText("支付成功，等待网红接单");
            tvToPay.setVisibility(View.GONE);
            tvTosee.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("支付失败");
            img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_failure));
            tvContent.setText("支付失败，请您重新支付");
            tvToPay.setVisibility(View.VISIBLE);
            tvTosee.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Pay again reopens PaymentOrderActivity for the same order. This screen is not
            // finished, so going back returns here.
            case R.id.to_pay:
                Intent intent = new Intent(PaymentResultActivity.this, PaymentOrderActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            // Viewing the order opens OrderMerchantDetail and closes this screen.
            case R.id.tv_tosee:
                startActivity(new Intent(PaymentResultActivity.this, OrderMerchantDetail.class)
                        .putExtra("orderId", orderId));
                finish();
                break;
            default:
                break;
        }
    }
}
