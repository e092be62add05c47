/*
 * Shows one tab of an order list as a pull-to-refresh, load-more RecyclerView, in merchant mode
 * when theme_type in SPUtil is 2 and in online mode otherwise. The tab index from the fragment
 * arguments picks a status string in MerchantSelectState or OnLineSelectState, which then calls
 * getAllOrdersMerchant or getAllOrdersOnLine; these append the returned page to mList and pass the
 * whole list to the adapter. Every path shares mList and page: a full reload clears mList and sets
 * page to 0 before fetching, while load-more only advances page. Row buttons open detail screens
 * or confirm dialogs, and a confirmed action calls one order endpoint and, on code 200, reloads
 * the list from page 0.
 */
package com.norrerix.daiyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.activity.PaymentOrderActivity;
import com.norrerix.daiyu.activity.ResubmitActivity;
import com.norrerix.daiyu.adapter.OrderTabRecyclerAdapter;
import com.norrerix.daiyu.base.BaseFragment;
import com.norrerix.daiyu.entity.AllOrdersEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.ShowDialog;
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

public class TabFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Placeholder for an empty list; it is updated only after a code 200 reply with non-null data,
     * and shown when mList is still empty after appending.
     */
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    private OrderTabRecyclerAdapter orderTabRecyclerAdapter;
    /**
     * Tab index from the "type" argument, -1 when absent; a value with no case in the select-state
     * switches sends no request, so that tab stays blank.
     */
    private int type;
    /**
     * Zero-based page number sent with every list request; set to 0 together with each
     * mList.clear(), and moved only by load-more and the failure rollbacks.
     */
    private int page = 0;
    /**
     * Rows of every page fetched since the last reset; each successful page is appended here and
     * the whole list is handed to the adapter again.
     */
    private List<AllOrdersEntity.DataBean> mList = new ArrayList<>();

    /**
     * Returns a fragment with no arguments, but initView reads "type" from getArguments(), so a
     * bundle has to be attached before the view is created.
     */
    public static Fragment newInstance() {
        return new TabFragment();
    }

    /**
     * Most recent cancel or reject popup, kept so that onPause can dismiss it; each press of a
     * row's cancel button replaces it.
     */
    private PopupWindow popupWindow;
    /**
     * 2 selects merchant mode for fetching and for every click branch; any other value, including
     * the -1 default, selects online mode.
     */
    private int themeType;

    /**
     * Reads the theme and tab first, because the first fetch and every click branch below depend
     * on them. The initial load is started before the adapter exists; this relies on the response
     * arriving asynchronously, after the adapter has been set. The ViewPager makes the view again
     * when a far tab comes back, so the rows are fetched afresh from page 0.
     */
    @Override
    protected void initView(View view) {
        themeType = SPUtil.getInt(getActivity(), "theme_type", -1);
        type = getArguments().getInt("type", -1);
        mList.clear();
        page = 0;

        if (themeType == 2) {
            MerchantSelectState();
        } else {
            OnLineSelectState();
        }
        // 刷新
        initRefreshLayout();
        orderTabRecyclerAdapter = new OrderTabRecyclerAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderTabRecyclerAdapter);

        // The adapter reports three kinds of click: the row's state button, its cancel button and
        // the row itself; each one checks themeType at click time, not when the listener is set.
        orderTabRecyclerAdapter.setOnItemClickListener(new OrderTabRecyclerAdapter.OnItemClickListener() {
            @Override
            public void stateOnClick(AllOrdersEntity.DataBean allOrdersEntity) {
                // Merchant mode: the order type picks the action. 1 opens payment, 2 asks for a
                // refund, 4 confirms completion, 5, 8 and 10 open OnLineDetailActivity for
                // personalId, and 6, 7 and 12 withdraw an after-sale, complaint or refund request.
                // Any other type does nothing.
                if (themeType == 2) {
                    switch (allOrdersEntity.getType()) {
                        case 1:
                            Intent intent = new Intent(getActivity(), PaymentOrderActivity.class);
                            intent.putExtra("orderId", allOrdersEntity.getOrderId());
                            intent.putExtra("nickName", allOrdersEntity.getPersonalNickName());
                            // The id is sent as a String by prefixing "", so the payment screen
                            // reads a string extra here, while the case 5/8/10 branch puts
                            // getPersonalId() unconverted.
                            intent.putExtra("userId", "" + allOrdersEntity.getPersonalId());
                            startActivity(intent);
                            break;
                        case 2:
                            ShowDialog dialog4 = new ShowDialog();
                            // Here the refund runs from negative() and positive() does nothing,
                            // the reverse of the type 4, 6, 7 and 12 dialogs, where the request
                            // runs from positive().
                            dialog4.show2(context, "申请退款", "您确定申请退款吗？", "确定退款",
                                    "暂不退款", new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                        }

                                        @Override
                                        public void negative() {
                                            refund(allOrdersEntity.getOrderId());
                                        }
                                    });
                            break;
                        case 4:
                            ShowDialog dialog3 = new ShowDialog();
                            // perform runs only from positive(); on success it reloads the
                            // merchant list from page 0 so the row shows its new state.
                            dialog3.show2(context, "订单完成", "订单确认完成，订单钱款自动支付给 网红。", "取消完成", "确认完成",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                            perform(allOrdersEntity.getOrderId());
                                        }

                                        @Override
                                        public void negative() {

                                        }
                                    });
                            break;
                        case 5:
                        case 10:
                        case 8:
                            startActivity(new Intent(context, OnLineDetailActivity.class)
                                    .putExtra("userId", allOrdersEntity.getPersonalId()));
                            break;
                        case 6:
                            ShowDialog dialog1 = new ShowDialog();
                            dialog1.show2(context, "售后撤销", "售后订单关闭，订单按原状态进行。", "取消撤销", "确认撤销",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                            cancelAfter(allOrdersEntity.getOrderId());
                                        }

                                        @Override
                                        public void negative() {

                                        }
                                    });
                            break;
                        case 7:
                            ShowDialog dialog2 = new ShowDialog();
                            dialog2.show2(context, "投诉撤销", "投诉订单关闭，订单按原状态进行。", "取消投诉", "确认投诉",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                            cancelComplain(allOrdersEntity.getOrderId());
                                        }

                                        @Override
                                        public void negative() {

                                        }
                                    });
                            break;
                        case 12:
                            ShowDialog dialog = new ShowDialog();
                            dialog.show2(context, "退款撤销", "申请退款关闭，订单按原状态进行。", "取消撤销", "确认撤销",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                            cancelRefund(allOrdersEntity.getOrderId());
                                        }

                                        @Override
                                        public void negative() {

                                        }
                                    });
                            break;
                    }
                } else {/*线上*/
                    switch (allOrdersEntity.getType()) {
                        case 2:
                            ShowDialog dialog4 = new ShowDialog();
                            dialog4.show2(context, "订单接受", "订单接受后开始服务，订单将不允许 主动取消。", "取消接受", "确定接受",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                            orderReceiving(allOrdersEntity.getOrderId());
                                        }

                                        @Override
                                        public void negative() {

                                        }
                                    });

                            break;
                        case 3:
                            // Request code 2020 is matched in onActivityResult. The whole row goes
                            // in as the "OnLineData" extra, and Intent.putExtra takes objects only
                            // as Serializable or Parcelable, so DataBean must be one of those.
                            startActivityForResult(new Intent(context, ResubmitActivity.class)
                                    .putExtra("OnLineData", allOrdersEntity), 2020);
                            break;
                        case 7:
                        case 6:
                        case 12:
                        case 11:
                            startActivity(new Intent(getContext(), OrderOnLineDetail.class)
                                    .putExtra("orderId", allOrdersEntity.getOrderId()));
                            break;
                    }
                }
            }

            @Override
            public void cancelOnClick(View anchor, AllOrdersEntity.DataBean bean) {
                // A new PopupWindow is built on every press and stored in the field, so onPause
                // always dismisses the latest one.
                popupWindow = new PopupWindow(context);
                popupWindow.setOutsideTouchable(true);

                // 绑定弹出的View
                RelativeLayout viewPop = (RelativeLayout) View.inflate(getContext(), R.layout.dialog_cancel, null);
                popupWindow.setContentView(viewPop);
                TextView tvCancel = viewPop.findViewById(R.id.tv_cancel);
                // PopupWindow needs a background drawable for outside touches to close it; a
                // transparent one does this without drawing anything behind the layout.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Merchants get a cancel-order action and others a reject action. Both close the
                // popup before the confirm dialog opens, and both send the request from the
                // dialog's negative() callback.
                if (themeType == 2) {
                    tvCancel.setText("取消订单");
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            ShowDialog dialog4 = new ShowDialog();
                            dialog4.show2(context, "订单取消", "订单取消后无法恢复，订单金额退款至商 家余额，优惠券可退回，有限期内使用。", "确定取消", "暂不取消",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                        }

                                        @Override
                                        public void negative() {
                                            cancelOrder(bean.getOrderId());
                                        }
                                    });
                        }
                    });
                } else {
                    tvCancel.setText("拒绝接单");
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            ShowDialog dialog4 = new ShowDialog();
                            dialog4.show2(context, "订单拒绝", "订单拒绝后该笔订单自动取消。", "确定拒绝", "取消拒绝",
                                    new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {

                                        }

                                        @Override
                                        public void negative() {
                                            deny(bean.getOrderId());
                                        }
                                    });
                        }
                    });
                }
                // 在指定控件的（X,Y）坐标开始绘制PopupWindow
                PopupWindowCompat.showAsDropDown(popupWindow, anchor, -20, -15, Gravity.START);
            }

            @Override
            public void onItemClick(int position, String orderId) {
                if (themeType == 2) {
                    startActivity(new Intent(getContext(), OrderMerchantDetail.class).putExtra("orderId", orderId));
                } else {
                    startActivity(new Intent(getContext(), OrderOnLineDetail.class).putExtra("orderId", orderId));
                }
            }
        });
    }

    /**
     * Pull-down resets paging and reloads page 0, and pull-up fetches the next page into the same
     * mList. Both gestures are marked finished right after the request starts, so the indicator
     * closes before any rows arrive.
     */
    void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));//水滴刷新样式
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared before the fetch so that page 0 replaces the rows instead of being
                // appended after them.
                mList.clear();
                page = 0;
                if (themeType == 2) {
                    MerchantSelectState();
                } else {
                    OnLineSelectState();
                }
                refreshLayout.finishRefresh(true);//传入false表示刷新失败
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //加载监听
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the result is known; the list callbacks step it back
                // when the request fails, so the next load-more asks for the same page again.
                page = page + 1;
                if (themeType == 2) {
                    MerchantSelectState();
                } else {
                    OnLineSelectState();
                }
                refreshLayout.finishLoadMore(true);//传入false表示加载失败
            }
        });
    }

    /**
     * Withdraws a refund request for orderId. Like the other action methods here, code 200 clears
     * mList, resets page and fetches the merchant list for this tab again. Any other code shows
     * the server message in a toast, and a network failure shows the exception text, leaving the
     * list and page unchanged.
     */
    private void cancelRefund(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.CANCEL_REFUND, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    MerchantSelectState();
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
     * Same flow as cancelRefund, against CANCEL_COMPLAIN; called from the type 7 dialog.
     */
    private void cancelComplain(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.CANCEL_COMPLAIN, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    MerchantSelectState();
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
     * Same flow against CANCEL_AFTER; called from the type 6 dialog.
     */
    private void cancelAfter(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.CANCEL_AFTER, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    MerchantSelectState();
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
     * Completes the order through ORDER_PERFORM_MERCHANT, called from the type 4 dialog, with the
     * same reload on success and the same toasts on failure.
     */
    private void perform(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDER_PERFORM_MERCHANT, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    MerchantSelectState();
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
     * Cancels the order from the merchant popup; same reload and toast handling as the methods
     * above.
     */
    private void cancelOrder(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.CANCEL_ORDER, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    MerchantSelectState();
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
     * Applies for a refund from the type 2 dialog; same reload and toast handling.
     */
    private void refund(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.APPLY_FOR_REFUND, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    MerchantSelectState();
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
    // --------------------------------------------------------------------------------

    //商家_获取订单列表
    private void getAllOrdersMerchant(String status) {
        // Requests one page of merchant orders, passing the status under the key "statr" and the
        // current page. An empty page leaves mList unchanged, so after a few loaded pages a last
        // empty one just adds nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("statr", status);
        map.put("page", "" + page);
        OkHttp3Utils.doGet1(Api.ALL_ORDERS_MERCHANT, map, new GsonObjectCallback<AllOrdersEntity>() {
            @Override
            public void onUi(AllOrdersEntity allOrdersEntity) {
                if (allOrdersEntity.getCode() == 200) {
                    // When data is null, neither mList, the placeholder nor page changes, so a
                    // load-more that got null keeps the page it advanced to.
                    if (allOrdersEntity.getData() != null) {
                        List<AllOrdersEntity.DataBean> list = allOrdersEntity.getData();
                        mList.addAll(list);
                        if (mList.size() > 0) {
                            layoutEmpty.setVisibility(View.GONE);
                        } else {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                        orderTabRecyclerAdapter.setData(mList);
                    }
                } else {
                    // Example: load-more moved page from 2 to 3 and the reply is not 200, so page
                    // goes back to 2 and the next pull asks for 3 again. On a failed first load
                    // page stays at 0 instead of going to -1.
                    page = Math.max(0, page - 1);
                    ToastUtil.showToast(allOrdersEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A network failure rolls page back the same way as a non-200 reply.
                page = Math.max(0, page - 1);
                ToastUtil.showToast(e.toString());
            }
        });
    }

    //服务者订单确定接收
    private void orderReceiving(String orderId) {
        // Accepts an online order; on success the online list, not the merchant list, is reloaded
        // from page 0.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDERS_RECEIVING, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    OnLineSelectState();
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

    //服务者订单拒绝
    private void deny(String orderId) {
        // Rejects an online order after the popup and dialog; on success the online list is
        // reloaded from page 0.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDERS_DENY, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity registerEntity) {
                if (registerEntity.getCode() == 200) {
                    mList.clear();
                    page = 0;
                    OnLineSelectState();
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

    //线上_获取订单数据
    private void getAllOrdersOnLine(String status) {
        // Online version of getAllOrdersMerchant with the same append, placeholder and
        // page-rollback rules, against ALL_ORDERS_ONLINE.
        HashMap<String, String> map = new HashMap<>();
        map.put("statr", status);
        map.put("page", "" + page);
        OkHttp3Utils.doGet1(Api.ALL_ORDERS_ONLINE, map, new GsonObjectCallback<AllOrdersEntity>() {
            @Override
            public void onUi(AllOrdersEntity allOrdersEntity) {
                if (allOrdersEntity.getCode() == 200) {
                    if (allOrdersEntity.getData() != null) {
                        List<AllOrdersEntity.DataBean> list = allOrdersEntity.getData();
                        mList.addAll(list);
                        if (mList.size() > 0) {
                            layoutEmpty.setVisibility(View.GONE);
                        } else {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                        orderTabRecyclerAdapter.setData(mList);
                    }
                } else {
                    page = Math.max(0, page - 1);
                    ToastUtil.showToast(allOrdersEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                page = Math.max(0, page - 1);
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Left empty; the first fetch starts in initView once the theme and tab are known.
     */
    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int initLayout() {
        // This layout has to contain the recyclerView, refreshLayout and layout_empty ids, because
        // the binding class requires all three.
        return R.layout.fragment_tab;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before any cancel press. Nulling the field lets the
        // dismissed window and its view go once the fragment is paused.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Maps the tab index to a merchant status: 0 sends an empty string, 1 sends "1", 2 sends "2",
     * 3 sends "4", 4 sends "6" and 5 sends "7". Example: tab 3 asks for status "4". Any other
     * index sends no request.
     */
    private void MerchantSelectState() {
        switch (type) {
            case 0:
                getAllOrdersMerchant("");
                break;
            case 1:
                getAllOrdersMerchant("1");
                break;
            case 2:
                getAllOrdersMerchant("2");
                break;
            case 3:
                getAllOrdersMerchant("4");
                break;
            case 4:
                getAllOrdersMerchant("6");
                break;
            case 5:
                getAllOrdersMerchant("7");
                break;
        }
    }

    /**
     * Online mapping: 0 sends an empty string, 1 sends "2", 2 sends "3", 3 sends "6" and 4 sends
     * "7". Index 5, which is valid in merchant mode, sends no request here.
     */
    private void OnLineSelectState() {
        switch (type) {
            case 0:
                getAllOrdersOnLine("");
                break;
            case 1:
                getAllOrdersOnLine("2");
                break;
            case 2:
                getAllOrdersOnLine("3");
                break;
            case 3:
                getAllOrdersOnLine("6");
                break;
            case 4:
                getAllOrdersOnLine("7");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * requestCode 区分请求   resultCode区分返回
         */
        if (resultCode == 2 && requestCode == 2020) {
            mList.clear();
            page = 0;
            OnLineSelectState();
        }
    }
}
