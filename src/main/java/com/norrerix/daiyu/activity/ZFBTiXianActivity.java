/*
 * Collects an Alipay withdrawal request. The account, name and amount are checked against the
 * balance passed in as the "ye" extra, then posted to the server. A 200 reply opens
 * ZFBVerifyActivity with the returned order data, the amount and the balance. The activity stays
 * registered on EventBus until it is destroyed, and it finishes itself when the "pay_result"
 * string arrives, which ZFBsuccessfulActivity posts.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.ApplyForEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.AmountUtils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZFBTiXianActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_tixian)
    TextView tvTiXian;
    @BindView(R.id.et_zfb_id)
    EditText etZfbId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    /**
     * Balance as a yuan string from the launching intent. It is shown with a 元 suffix, compared
     * with the amount in check and passed on to the next screen.
     */
    private String ye;

    @Override
    protected int initLayout() {
        return R.layout.activity_zfb_tixian;
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付宝提现");
        imgBack.setOnClickListener(this);
        tvTiXian.setOnClickListener(this);
        ye = getIntent().getStringExtra("ye");
        tvYe.setText(ye+"元");
        // Paired with the unregister in onDestroy; without it the pay_result event could not close
        // this screen.
        EventBus.getDefault().register(this);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep at most two digits after the decimal point
                String text = s.toString().trim();
                // No decimal point means there are no fractional digits to trim.
                int index = text.indexOf(".");
                if (index < 0) {
                    return;
                }
                // Deleting from the Editable fires this watcher again, so one character at index+3
                // is removed per pass until two decimals remain. For "1.23456" the passes give
                // "1.2356", then "1.236", then "1.23".
                if (text.length() - index - 1 > 2) {

                    s.delete(index + 3, index + 4);
                }
            }
        });


    }

    /**
     * Ignores every string event except "pay_result".
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if (TextUtils.equals("pay_result", event)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
            // The request is sent only after check passes, so a form that fails validation never
            // reaches the server.
            case R.id.tv_tixian:
                if (check()) {
                    applyFor();
                }
                break;
            default:
        }
    }

    /**
     * Sends the raw text of the three fields as JSON. A null entity is dropped without any message
     * to the user.
     */
    private void applyFor() {
        OkHttp3Utils.doPostJson(Api.APPLY_FOR, NetworkBridge.applyFor(etPrice.getText().toString(),
                etName.getText().toString(), etZfbId.getText().toString()), new GsonObjectCallback<ApplyForEntity>() {
            @Override
            public void onUi(ApplyForEntity entity) {
                if (entity != null) {
                    if (entity.getCode() == 200) {
                        Intent intent = new Intent(ZFBTiXianActivity.this, ZFBVerifyActivity.class);
                        // The order data travels as a serializable extra, which ZFBVerifyActivity
                        // reads back with getSerializableExtra.
                        intent.putExtra("data", entity.getData());
                        intent.putExtra("price", etPrice.getText().toString());
                        intent.putExtra("ye", ye);
                        startActivity(intent);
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

    /**
     * Checks for empty fields in the order account, name, amount and stops at the first one
     * missing. It then compares amounts in the unit that AmountUtils.changeY2F returns.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etZfbId.getText().toString())) {
            ToastUtil.showToast("请输入手机号或邮箱");
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请输入绑定银行卡的姓名");
            return false;
        } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
            ToastUtil.showToast("请输入提现金额");
            return false;
        } else {
            // The amount, the balance and the 100 yuan minimum are converted the same way, so the
            // comparisons are like for like. Long.parseLong throws if a conversion returns
            // anything but an integer string. For example, an amount of 150 with a balance of 120
            // passes the minimum but fails the balance check.
            long tixian = Long.parseLong(AmountUtils.changeY2F(etPrice.getText().toString()));
            long ye2 = Long.parseLong(AmountUtils.changeY2F(ye));
            long dx = Long.parseLong(AmountUtils.changeY2F("100"));
            if (tixian < dx) {
                ToastUtil.showToast("提现金额应不小于100元");
                return false;
            } else if (tixian > ye2) {
                ToastUtil.showToast("提现金额不足");
                return false;
            } else {
                return true;
            }
        }
    }
}
