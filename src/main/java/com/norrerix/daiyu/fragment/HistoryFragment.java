/*
 * Shows the user's coupons in a pull-to-refresh list with a count header, an empty-state view and
 * a link to an explanation page. initData first sets up the refresh layout and the RecyclerView,
 * then requests coupons with status "2". The response callback replaces mList, shows or hides the
 * header and the empty view, and hands the list to the adapter. A pull-to-refresh runs the same
 * request again. A non-200 code or a network failure shows a toast instead.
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
import com.norrerix.daiyu.adapter.HistoryRecyclerAdapter;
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

import okhttp3.Call;

public class HistoryFragment extends BaseFragment implements View.OnClickListener {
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
    private HistoryRecyclerAdapter historyRecyclerAdapter;


    /**
     * The coupons of the latest response; the response callback clears it before adding them.
     */
    private List<TicketEntity.DataBean> mList = new ArrayList<>();


    @Override
    protected int initLayout() {
        // Reuses the fragment_usable_ticket layout, so that layout must hold every id bound above.
        return R.layout.fragment_usable_ticket;
    }

    @Override
    protected void initView(View rootView) {
        tvExplain.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        // The order matters: the adapter has to exist before getTicket's callback calls setList on
        // it.
        initRefreshLayout();
        initRecycleView();
        getTicket();
    }

    /*实例化adapter，绑定布局*/
    void initRecycleView() {
        /*给RecyclerView添加Adapter*/
        historyRecyclerAdapter = new HistoryRecyclerAdapter(getContext());
        // Sets a vertical linear layout so each coupon appears as one row.
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(historyRecyclerAdapter);
    }

    void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableRefresh(true);//是否允许刷新,true表示开启
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新操作
                getTicket();
                // Closes the refresh header at once, without waiting for the request just sent to
                // answer.
                refreshlayout.finishRefresh(true);
            }
        });
        // Load-more only closes the footer and fetches nothing; the whole list comes in the single
        // response.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载操作
                refreshlayout.finishLoadMore(true);
            }
        });
    }

    /**
     * 列表
     */
    private void getTicket() {
        HashMap<String, String> map = new HashMap<>();
        // Sends only the status filter "2" to the coupon endpoint through doGet1.
        map.put("status", "2");
        OkHttp3Utils.doGet1(Api.DISCOUNT_COUPON, map, new GsonObjectCallback<TicketEntity>() {
            @Override
            public void onUi(TicketEntity ticketEntity) {
                // Code 200 marks success. Any other code shows the server's msg, and the list and
                // views stay as they were.
                if (ticketEntity.getCode() == 200) {
                    List<TicketEntity.DataBean> data = ticketEntity.getData();
                    // Replaces mList, so a second fetch still in flight doesn't duplicate entries.
                    mList.clear();
                    mList.addAll(data);
                    // The header text uses the response size; for example, three coupons give
                    // "共有3张可用".
                    if (data.size() > 0) {
                        layoutTop.setVisibility(View.VISIBLE);
                        tvCount.setText("共有" + data.size() + "张可用");
                    }else {
                        layoutTop.setVisibility(View.GONE);
                    }

                    // After the replace, mList holds exactly the response data, so the empty view
                    // appears exactly when the header is hidden.
                    if (mList.size()>0){
                        layoutEmpty.setVisibility(View.GONE);
                    }else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    // Passes the same mList instance that later responses clear and refill.
                    historyRecyclerAdapter.setList(mList);
                } else {
                    ToastUtil.showToast(ticketEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // On a network failure, shows the exception's toString text; the list stays
                // unchanged.
                ToastUtil.showToast(e.toString());
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Only tv_explain is handled here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_explain:
                Intent intent = new Intent(getContext(), ProtocolActivity.class);
                // Gives ProtocolActivity the int extra "type" with the value 3.
                intent.putExtra("type",3);
                startActivity(intent);
                break;
        }
    }
}
