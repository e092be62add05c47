/*
 * Paged merchant list with two modes chosen by the isfrom extra. With 2 it is a search-result
 * view: the title bar is swapped for a search bar showing the query, and that query is sent as the
 * name. Otherwise the full list is requested with an empty name. initData loads page 1, and each
 * footer load-more raises page and appends the next page to mList, which the adapter shows. An
 * empty first page reveals the layout view, item clicks open MerchantDetailActivity, and taps
 * outside a focused EditText hide the keyboard.
 */
package com.norrerix.daiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.MerchantRecyclerAdapter;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.HomeMerchantEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MerchantActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.search)
    ImageView imgSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_layout)
    RelativeLayout layout;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.img_back_search_list)
    ImageView imgSearchBack;
    @BindView(R.id.et_content_list)
    EditText etContent;
    @BindView(R.id.rl_search_list)
    RelativeLayout rlSearchList;
    @BindView(R.id.layout_merchant)
    RelativeLayout layoutMerchant;
    private MerchantRecyclerAdapter merchantRecyclerAdapter;
    /**
     * One-based page counter; it is raised before each load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Fixed at 2 and sent with every list request.
     */
    private int type = 2;
    private List<HomeMerchantEntity.DataBean> merchantData;
    /**
     * Collects every loaded page in order; the adapter is given this same list.
     */
    private List<HomeMerchantEntity.DataBean> mList = new ArrayList<>();
    /**
     * Stays -1 when the extra is missing, which selects the plain list mode.
     */
    private int isfrom;

    @Override
    protected int initLayout() {
        return R.layout.activity_online_merchant;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        isfrom = intent.getIntExtra("isfrom", -1);
        if (isfrom == 2) {//搜索
            String etContentSearch = intent.getStringExtra("etContent");
            etContent.setText(etContentSearch);
            // With the cursor hidden the query looks static; tapping it closes the screen (see
            // onClick).
            etContent.setCursorVisible(false);//光标不可见
            layoutMerchant.setVisibility(View.GONE);//商家顶部
            layoutSearch.setVisibility(View.VISIBLE);//搜索顶部
            rlSearchList.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("商家");
        imgSearch.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        imgSearchBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        etContent.setOnClickListener(this);
    }

    /***
     * 点击空白时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for hiding the keyboard; e.g. a finger placed outside the
        // focused EditText hides the keyboard and its cursor, and a later MOVE or UP that a child
        // view consumes turns the cursor visible again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    etContent.setCursorVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了

        if (getWindow().superDispatchTouchEvent(ev)) {
            etContent.setCursorVisible(true);
            return true;
        }
        // When no view in the window consumed the event, the activity's own onTouchEvent decides.
        return onTouchEvent(ev);
    }

    /**
     * 判断点击的是否是输入框以外的区域
     */

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds are exclusive: an EditText at left 40, top 200, sized 300 by 60 counts as inside
        // only for 40 < x < 340 and 200 < y < 260, so a tap exactly on an edge counts as outside.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // A null focus or a non-EditText focus never hides the keyboard.
        return false;
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first fetch, because onUi calls
        // merchantRecyclerAdapter.setList.
        initRefreshLayout();
        initRecycleView();
        if (isfrom == 2) {
            // Search mode sends the query that initView copied from the Intent into etContent.
            getMerchantData(null, etContent.getText().toString().trim());
        } else {
            getMerchantData(null, "");
        }
    }

    /**
     * 按名称加载当前页的商家列表
     */
    private void getMerchantData(final RefreshLayout refreshLayout, String name) {
        OkHttp3Utils.doPostJson(Api.ONLINE_MERCHANT_LIST, NetworkBridge.onLineMerchantList(type, page, name), new GsonObjectCallback<HomeMerchantEntity>() {
            @Override
            public void onUi(HomeMerchantEntity data) {
                // refreshLayout is null for the initial load, so the footer update and page
                // rollback apply only to load-more; e.g. a page-3 request answered with code 500
                // calls finishLoadMore(false), sets page back to 2 and shows the message.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(data.getCode() == 200);
                    if (data.getCode() != 200) page--;
                }
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        merchantData = data.getData();
                        // New items are appended rather than replacing earlier pages.
                        mList.addAll(merchantData);
                        merchantRecyclerAdapter.setList(mList);
                        // An empty result shows the layout view only on page 1; on a load-more it
                        // marks the footer as having no more data.
                        if (merchantData.isEmpty()) {
                            if (page == 1)
                                layout.setVisibility(View.VISIBLE);
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else
                            layout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(data.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                if (refreshLayout != null) {
                    // Rolling back on a network failure makes the next load-more ask for the same
                    // page again.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
                ToastUtil.showToast(e.toString());
            }
        });
    }

    void initRecycleView() {
        merchantRecyclerAdapter = new MerchantRecyclerAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(merchantRecyclerAdapter);
        merchantRecyclerAdapter.setOnItemClickListener(new MerchantRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // The clicked merchant's id is passed under the key "userId".
                startActivity(new Intent(getApplicationContext(), MerchantDetailActivity.class).putExtra("userId", id));
            }
        });
    }

    void initRefreshLayout() {
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        mRefreshLayout.setRefreshFooter(mClassicsFooter);
        // Pull-to-refresh is turned off, so the footer's load-more is the only way to fetch
        // further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                if (isfrom == 2) {
                    getMerchantData(refreshLayout, etContent.getText().toString().trim());
                } else {
                    getMerchantData(refreshLayout, "");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title-bar back, the search-bar back and a tap on the search text all close this
            // screen.
            case R.id.back://商家
            case R.id.img_back_search_list://商家搜索
            case R.id.et_content_list://商家搜索
                finish();
                break;
            case R.id.search:
                // The search icon opens SearchActivity to enter a new query.
                startActivity(new Intent(this, SearchActivity.class));
                break;

        }
    }
}
