/*
 * Shows a paged list of online merchant entries fetched from the server, optionally filtered by a
 * search text passed in the launching intent. initView reads the "isfrom" extra and, when it is 2,
 * swaps the header for the search bar filled with that text. initData then sets up the footer
 * loader and the list, and requests page 1. Each response is appended to mList, which the adapter
 * shares, and the page counter is moved back when a load-more request fails. Tapping an entry
 * opens OnLineDetailActivity with that entry's user id.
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
import com.norrerix.daiyu.adapter.OnlineRecyclerAdapter;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.HomeOnLineEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OnLineActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.search)
    ImageView imgSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.layout_merchant)
    RelativeLayout layoutMerchant;
    @BindView(R.id.rl_search_list)
    RelativeLayout rlSearchList;
    @BindView(R.id.img_back_search_list)
    ImageView imgSearchBack;
    @BindView(R.id.et_content_list)
    EditText etContent;
    @BindView(R.id.rl_layout)
    RelativeLayout layout;

    private ArrayList<String> mData;
    /**
     * Holds only the most recent page returned by the server, while mList keeps every page
     * received so far.
     */
    private List<HomeOnLineEntity.DataBean> homeOnLineData;
    private OnlineRecyclerAdapter onlineRecyclerAdapter;
    /**
     * Sent unchanged with every request; nothing in this class changes it from 1.
     */
    private int type = 1;
    /**
     * One-based page number of the latest request: load-more advances it before sending, and
     * getOnlineData moves it back when that request fails.
     */
    private int page = 1;
    /**
     * Launch mode from the intent, -1 when absent; only the value 2 is checked, and it selects the
     * search header plus the search text as filter.
     */
    private int isfrom;
    /**
     * The same list instance is handed to the adapter at construction and in setList, so appending
     * here and calling setList updates what is shown.
     */
    private List<HomeOnLineEntity.DataBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_online_merchant;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The default of -1 sends a launch without this extra down the plain, unfiltered path.
        isfrom = intent.getIntExtra("isfrom", -1);
        if (isfrom == 2) {
            String str = intent.getStringExtra("etContent");
            etContent.setText(str);
            // The cursor stays hidden until a later touch reaches the window; dispatchTouchEvent
            // turns it back on.
            etContent.setCursorVisible(false);
            layoutMerchant.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.VISIBLE);
            rlSearchList.setVisibility(View.VISIBLE);
        }

        tvTitle.setText("网红");
        imgSearch.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        imgSearchBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        etContent.setOnClickListener(this);

    }

    /**
     * On ACTION_DOWN, hides the soft keyboard and the cursor when the touch lands outside the
     * focused EditText, then dispatches normally. Every other action goes to the window first: if
     * the window consumes it, the cursor is shown again; otherwise the activity's own onTouchEvent
     * gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-screen rectangle.
     * A null view or any other view type returns false, so nothing is hidden.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: a field at left 0, top 100, 300 wide and 50 high spans 0..300 by 100..150.
            // A touch at (150,120) keeps the keyboard, and one at (150,200) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {

        // The adapter must exist before the first response reaches onUi, which calls setList on
        // it, so both setup calls come before the request.
        initRefreshLayout();
        initRecycleView();
        if (isfrom == 2) {
            // The text is trimmed, so leading and trailing spaces are never sent as part of the
            // filter.
            getOnlineData(null, etContent.getText().toString().trim());
        } else {
            getOnlineData(null, "");
        }

    }

    /**
     * Posts type, page and name, and merges the reply into mList on the UI thread. A null
     * refreshlayout marks the initial load: the footer is not touched and page is not rolled back.
     * With a footer, a non-200 code or an IOException ends the load as failed and undoes the
     * earlier page++.
     */
    private void getOnlineData(final RefreshLayout refreshlayout, String name) {
        OkHttp3Utils.doPostJson(Api.ONLINE_MERCHANT_LIST, NetworkBridge.onLineMerchantList(type, page, name), new GsonObjectCallback<HomeOnLineEntity>() {
            @Override
            public void onUi(HomeOnLineEntity homeOnLineEntity) {
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore(homeOnLineEntity.getCode() == 200);
                    // Example: load-more raises page from 1 to 2 and the server answers non-200,
                    // so page returns to 1 and the next load-more asks for page 2 again.
                    if (homeOnLineEntity.getCode() != 200) page--;
                }
                if (homeOnLineEntity.getCode() == 200) {
                    if (homeOnLineEntity.getData() != null) {
                        homeOnLineData = homeOnLineEntity.getData();
                        mList.addAll(homeOnLineData);
                        onlineRecyclerAdapter.setList(mList);
                        // An empty page on page 1 shows the rl_layout view. With a footer, an
                        // empty page also tells it that no more data exists, so further load-more
                        // is stopped.
                        if (homeOnLineData.isEmpty()) {
                            if (page == 1) {
                                layout.setVisibility(View.VISIBLE);
                            }
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(homeOnLineEntity.getMsg());
                }

            }

            @Override
            public void onFailed(Call call, IOException e) {
                if (refreshlayout != null) {
                    page--;
                    refreshlayout.finishLoadMore(false);
                }
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Vertical list with a SpacesItemDecoration of 10 between items. The click listener receives
     * the entry's user id and passes it as the "userId" extra.
     */
    void initRecycleView() {
        onlineRecyclerAdapter = new OnlineRecyclerAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(onlineRecyclerAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        onlineRecyclerAdapter.setOnItemClickListener(new OnlineRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int userId) {
                startActivity(new Intent(getApplicationContext(), OnLineDetailActivity.class).putExtra("userId", userId));
            }
        });
    }

    void initRefreshLayout() {
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down refresh is switched off, so the footer's load-more is the only gesture that
        // requests further data, even though a refresh listener is still set.
        mRefreshLayout.setEnableRefresh(false);
        //设置加载和刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (isfrom == 2)
                    getOnlineData(refreshlayout, etContent.getText().toString().trim());
                else
                    getOnlineData(refreshlayout, "");
                // Closed right after the request is issued, not in its callback, so the header
                // finishes before any data arrives.
                refreshlayout.finishRefresh(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; getOnlineData decrements it again if that page
                // fails to load.
                page++;
                if (isfrom == 2) {
                    getOnlineData(refreshlayout, etContent.getText().toString().trim());
                } else {
                    getOnlineData(refreshlayout, "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search icon opens SearchActivity. Both back icons and a tap on the search text all
        // finish this screen.
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(OnLineActivity.this, SearchActivity.class));
                break;
            case R.id.back:
            case R.id.img_back_search_list:
            case R.id.et_content_list:
                finish();
                break;
        }
    }
}
