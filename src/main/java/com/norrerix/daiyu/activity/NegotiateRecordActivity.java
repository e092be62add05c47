/*
 * Shows the negotiation history for one order in a vertical list. initView reads the order id from
 * the launching intent and attaches the adapter. initData, which the base class calls after
 * initView, sends a GET request carrying that id. On code 200 the returned records go to the
 * adapter, and any other code or a network failure is shown as a toast.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.NegotiateRecordAdapter;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.NegotitateEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 协商记录: the merchant's complaint, the 网红's answer and the platform's decision for one order.
 */
public class NegotiateRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the "OrderId" extra; if the launcher omits it, this stays null and is sent to the
     * server as is.
     */
    private String orderId;
    private NegotiateRecordAdapter negotiateRecordAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_negotiate_record;
    }

    @Override
    protected void initView() {
        tvTitle.setText("协商记录");
        imgBack.setOnClickListener(this);
        // Read here because initData, which runs right after, needs it for the request.
        orderId = getIntent().getStringExtra("OrderId");
        negotiateRecordAdapter = new NegotiateRecordAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(negotiateRecordAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // theme_type 2 is the merchant; everyone else reads the 网红 side's history.
        String url = Api.NEGOTIATE_LIST_ONLINE;
        // A missing key returns the default -1, so a user with no stored type gets the online
        // endpoint.
        if (SPUtil.getInt(this, "theme_type", -1) == 2) {
            url = Api.NEGOTIATE_LIST_MERCHANT;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(url, map, new GsonObjectCallback<NegotitateEntity>() {
            @Override
            public void onUi(NegotitateEntity entity) {
                // A 200 response with null data leaves the list as it was; no empty state is
                // shown.
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        negotiateRecordAdapter.setList(entity.getData());
                    }
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // The raw exception text is what the user sees on a network failure.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on any other view fall through with no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
