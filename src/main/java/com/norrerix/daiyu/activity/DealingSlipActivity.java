/*
 * Displays a paged list of records from the DEALING_SLIP endpoint, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. Both gestures and initData go through getDealingSlipData,
 * and they share one page counter. Replies accumulate in mList, and the whole list is handed to
 * the adapter after each accepted page. layoutEmpty is shown only when the list is empty after a
 * first-page reply.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.DealingSlipRecyclerAdapter;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.DealingSlipEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.RecycleViewDivider;
import com.norrerix.daiyu.util.ToastUtil;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @desc    交易明细
 */
public class DealingSlipActivity extends BaseActivity {
    @BindView(R.id.back) ImageView imgBack;
    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty) RelativeLayout layoutEmpty;
    private DealingSlipRecyclerAdapter adapter;
    /**
     * page is 1-based and holds the last page requested. Refresh resets it to 1, load-more
     * increments it, and a failed later page decrements it.
     */
    private int page = 1;
    /**
     * Rows from all loaded pages are kept here in order, and the full list is passed to
     * adapter.setList each time.
     */
    private List<DealingSlipEntity.DataBean> mList = new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.activity_dealing_slip;
    }

    @Override
    protected void initView() {
        tvTitle.setText("交易明细");
        initRefreshLayout();
        initRecycleView();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads page 1 once the views and listeners are set up.
        getDealingSlipData(page);
    }

    void initRecycleView() {
        adapter = new DealingSlipRecyclerAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared when the new first page arrives, so the old rows stay on screen
                // until then.
                page = 1;
                getDealingSlipData(page);
                // The refresh spinner is stopped right after the request is sent, not when data
                // arrives.
                refreshLayout.finishRefresh(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request; a failed request steps back, so the page is asked for
                // again on the next pull.
                page++;
                getDealingSlipData(page);
                // Like refresh, load-more is ended at once instead of waiting for the reply.
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    private void getDealingSlipData(final int pageNum) {
        // The first two filters are sent as empty strings. pageNum is final so the callback knows
        // which page it answers even if page has changed meanwhile.
        OkHttp3Utils.doPostJson(Api.DEALING_SLIP, NetworkBridge.dealingSlip("",
                "",pageNum), new GsonObjectCallback<DealingSlipEntity>() {
            @Override
            public void onUi(DealingSlipEntity obj) {
                if (obj.getCode() == 200) {
                    // A first page replaces the list, and an empty one shows layoutEmpty; an empty
                    // later page leaves the list and empty-view state untouched.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    // For example, with 20 rows loaded, an empty page 3 leaves all 20 rows and the
                    // adapter untouched. An empty page 1 clears the list to 0 rows and shows
                    // layoutEmpty.
                    if (obj.getData().size()>0 || pageNum == 1) {
                        List<DealingSlipEntity.DataBean> list = obj.getData();
                        mList.addAll(list);
                        if (mList.size()>0){
                            layoutEmpty.setVisibility(View.GONE);
                        }else {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                        // The same mList instance is passed each time, so the adapter sees the
                        // accumulated rows.
                        adapter.setList(mList);
                    }
                } else {
                    // On a non-200 code the page counter is not rolled back, so the next load-more
                    // asks for the page after it.
                    ToastUtil.showToast(obj.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Steps back only if page still equals the failed page. For example, if load-more
                // for page 3 fails, page goes back to 2. If a refresh has already reset page to 1,
                // it is left alone.
                if (pageNum > 1 && page == pageNum) {
                    page--;
                }
                ToastUtil.showToast(e.toString());
            }
        });
    }
}
