/*
 * Wallet screen that shows the balance, plus the settlement amount for the merchant theme. The
 * theme is read once in initView. Every onResume, and every tap on the retry button, checks the
 * network first and, when online, starts the asynchronous requests. Each response callback writes
 * its result into the text views. The balance string is kept in ye and passed to the withdrawal
 * chooser. The right-hand title button opens the transaction list.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetWorkUtils;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * Wallet screen. theme_type 2 shows the merchant layout and any other value shows the online
 * layout. The settlement amount is fetched only for type 2.
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_layout_remainder)
    RelativeLayout rlLayoutRemainder;
    @BindView(R.id.tv_remainder)
    TextView tvRemainder;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_tixian)
    TextView tvTiXian;
    @BindView(R.id.layout_merchant)
    LinearLayout layoutMerchant;
    @BindView(R.id.tv_js)
    TextView tvJS;
    @BindView(R.id.tv_tx)
    TextView tvTX;
    @BindView(R.id.layout_online)
    LinearLayout layoutOnline;
    @BindView(R.id.tv_tixian_online)
    TextView tvTXonline;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    /**
     * Balance text from the last successful response; it stays null until one arrives, and a
     * withdrawal tap before then passes null on.
     */
    private String ye;
    /**
     * Cached once in initView, so a theme change stored later is not seen until the activity is
     * recreated.
     */
    private int themeType;

    @Override
    protected int initLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的钱包");
        imgBack.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvTiXian.setOnClickListener(this);
        tvRight.setText("交易明细");
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);
        tvTXonline.setOnClickListener(this);
        tvAgain.setOnClickListener(this);

        // -1 is the default when nothing was stored, and it falls into the online layout branch.
        themeType = SPUtil.getInt(this, "theme_type", -1);
        if (themeType == 2) {
            layoutMerchant.setVisibility(View.VISIBLE);
            layoutOnline.setVisibility(View.GONE);
        } else {
            layoutMerchant.setVisibility(View.GONE);
            layoutOnline.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, the empty layout is shown and no request is made, so values already on screen
        // from an earlier load stay as they were.
        if (!NetWorkUtils.isNetWorkAvailable(MyApplication.context)) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            getBalance();
            // Only type 2 requests the settlement amount, which the merchant layout shows in tvJS.
            if (themeType == 2) {
                getSettlementAmount();
            }
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 余额
     */

    private void getBalance() {

        // The balance is written to ye and to both tvRemainder and tvTX whatever the theme, so
        // whichever layout is visible shows it.
        OkHttp3Utils.doGet(Api.BALANCE, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    ye = registerEntity.getData().toString();
                    tvRemainder.setText(registerEntity.getData().toString());
                    tvTX.setText(registerEntity.getData().toString());
                } else {
                    // On a non-200 code, the server message is shown and the earlier balance and
                    // ye are kept.
                    ToastUtil.showToast(registerEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A transport failure only toasts the exception text; the views and ye are
                // unchanged.
                ToastUtil.showToast(e.toString());
            }
        });

    }

    /**
     * 结算金额
     */

    private void getSettlementAmount() {
        OkHttp3Utils.doGet(Api.SETTLEMENT_AMOUNT, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    // Only tvJS shows the settlement amount, and this request is made only for
                    // theme 2.
                    tvJS.setText(registerEntity.getData().toString());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(WalletActivity.this, DealingSlipActivity.class));
                break;
            // Both withdraw buttons, one from each layout, open the same chooser with the current
            // balance.
            case R.id.tv_tixian:
                startActivity(new Intent(WalletActivity.this, TiXianWayActivity.class).putExtra("ye", ye));
                break;
            case R.id.tv_tixian_online:
                startActivity(new Intent(WalletActivity.this, TiXianWayActivity.class).putExtra("ye", ye));
                break;
            // Repeats the onResume logic so the retry button behaves like returning to the screen;
            // change both places together.
            case R.id.tv_again:
                if (!NetWorkUtils.isNetWorkAvailable(MyApplication.context)) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    getBalance();
                    if (themeType == 2) {
                        getSettlementAmount();
                    }
                    layoutEmpty.setVisibility(View.GONE);
                }
                break;
        }
    }
}
