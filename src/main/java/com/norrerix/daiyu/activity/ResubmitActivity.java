/*
 * Lets the user enter an actual transaction count for an order and submit it to complete the
 * order. initView reads an AllOrdersEntity.DataBean from the "OnLineData" extra and shows its unit
 * price, count, commission and total. The submit button runs check and then accomplish, which
 * sends the order id and the entered count as GET parameters. On server code 200 the activity
 * returns result code 2 to its caller and closes.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.AllOrdersEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

public class ResubmitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_detail_perform)
    TextView tvPerform;
    @BindView(R.id.et_number)
    EditText etNumber;
    /**
     * Set once from the Intent in initView and read again by check and accomplish, so the extra
     * must be present when the activity starts.
     */
    private AllOrdersEntity.DataBean onLineData;

    @Override
    protected int initLayout() {
        return R.layout.activity_resubmit;
    }

    @Override
    protected void initView() {
        tvCancel.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        onLineData = (AllOrdersEntity.DataBean) getIntent().getSerializableExtra("OnLineData");
        tvGoodsPrice.setText("¥" + onLineData.getUnitPrice());
        tvGoodsNumber.setText(onLineData.getNumber() + "");
        tvCommission.setText(onLineData.getCommission() + "%");
        tvPrice.setText("¥" + onLineData.getTotalPrice());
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
            case R.id.tv_order_detail_perform:
                if ( check()) {
                    accomplish();
                }
                break;
        }
    }

    /**
     * 完成订单
     */
    private void accomplish() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", onLineData.getOrderId());
        // The count is sent as the typed text, unparsed, after check has accepted it.
        params.put("favorableNumber", etNumber.getText().toString());
        OkHttp3Utils.doGet1(Api.ORDERS_ACCOMPLISH, params, new GsonObjectCallback<RegisterEntity>() {

            @Override
            public void onUi(RegisterEntity registerEntity) {
                if ( registerEntity.getCode() == 200) {
                    Intent intent = new Intent();
                    // Result code 2 with an empty Intent is the only signal the caller receives.
                    // On failure the activity stays open and shows a toast.
                    setResult(2, intent);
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
        // An empty count is rejected first, so parseInt never sees an empty string. A count above
        // the order's number is refused, for example 6 against 5, while values up to and equal to
        // it pass.
        if ( TextUtils.isEmpty(etNumber.getText().toString())) {
            ToastUtil.showToast("请输入实际交易量");
            return false;
        }
        if ( Integer.parseInt(etNumber.getText().toString()) > onLineData.getNumber()) {
            ToastUtil.showToast("实际交易量不能大于实际单数");
            return false;
        }
        return true;
    }
}
