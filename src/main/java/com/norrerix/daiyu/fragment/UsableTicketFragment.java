/*
 * Shows the user's usable coupons in a pull-to-refresh list. initData sets up the refresh layout
 * and the RecyclerView, then getTicket requests the coupon endpoint with status "1", and its
 * callback updates the count bar, the empty view and the adapter. Pull-to-refresh calls getTicket
 * again, while load-more only closes its footer. The explain text opens ProtocolActivity with a
 * "type" extra of 3.
 */
package com.norrerix.daiyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.ProtocolActivity;
import com.norrerix.daiyu.adapter.UsableTicketRecyclerAdapter;
import com.norrerix.daiyu.base.BaseFragment;
import com.norrerix.daiyu.entity.TicketEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Lists the coupons fetched with status "1". Each response replaces mList; the top count bar shows
 * its size and the empty view follows mList.
 */
public class UsableTicketFragment extends BaseFragment {

    /**
     * These six view fields are assigned by UsableTicketFragment_ViewBinding and set back to null
     * by its unbind(), so any code that touches them must run while the binding is in place.
     */
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    private UsableTicketRecyclerAdapter usableTicketRecyclerAdapter;
    /**
     * Owned by the fragment and never replaced: a successful reply only clears and refills it, and
     * the same instance is handed to the adapter each time.
     */
    private List<TicketEntity.DataBean> mList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProtocolActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_usable_ticket;
    }

    @Override
    protected void initData(Context mContext) {
        // The adapter must exist before getTicket runs, because the reply callback calls
        // usableTicketRecyclerAdapter.setList and would hit a null adapter otherwise; the refresh
        // listeners are set first so a pull can start a fetch.
        initRefreshLayout();
        initRecycleView();
        getTicket();
    }

    /**
     * 初始化RecycleView💕
     */
    void initRecycleView() {
        usableTicketRecyclerAdapter = new UsableTicketRecyclerAdapter(getContext());
        // A LinearLayoutManager built this way is vertical, so the list shows one coupon per row.
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(usableTicketRecyclerAdapter);
    }

    /**
     * 初始化上拉加载刷新💕
     */
    void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        /**   是否允许刷新 */
        mRefreshLayout.setEnableRefresh(true);
        /**   设置下拉刷新监听器 */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getTicket() replaces mList with each reply, so pulls made while a request is still
                // out don't append the same coupons twice.
                getTicket();
                // Closes the header at once with success, without waiting for the reply to the
                // request just started, so the animation ends before the list changes.
                refreshLayout.finishRefresh(true);
            }
        });
        /**   设置上拉加载监听器 */
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    /**
     * 获取优惠卷💕
     */
    private void getTicket() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        OkHttp3Utils.doGet1(Api.DISCOUNT_COUPON, params, new GsonObjectCallback<TicketEntity>() {
            @Override
            public void onUi(TicketEntity ticketEntity) {
                // Any other code leaves mList, the count bar and the empty view as they were and
                // only toasts the server's message.
                if (ticketEntity.getCode() == 200) {
                    List<TicketEntity.DataBean> list = ticketEntity.getData();
                    mList.clear();
                    mList.addAll(list);
                    // The count bar shows the size of the reply: a reply with 3 coupons shows
                    // "共有3张可用", and an empty reply hides the bar instead.
                    if (list.size() > 0) {
                        layoutTop.setVisibility(View.VISIBLE);
                        tvCount.setText("共有" + list.size() + "张可用");
                    } else {
                        layoutTop.setVisibility(View.GONE);
                    }
                    if (mList.size() > 0) {
                        layoutEmpty.setVisibility(View.GONE);
                    } else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    // Runs after mList has been refilled, so the adapter sees the same contents as
                    // the count bar and the empty view.
                    usableTicketRecyclerAdapter.setList(mList);
                } else {
                    ToastUtil.showToast(ticketEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A network failure shows the exception text as a toast and keeps the previous
                // list on screen.
                ToastUtil.showToast(e.toString());
            }
        });
    }
}
