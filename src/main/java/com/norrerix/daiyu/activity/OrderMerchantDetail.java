/*
 * Shows one order's details from the merchant side and lets the merchant act on it. Each time the
 * screen resumes, getDetailData fetches the order by the orderId taken from the launching Intent
 * and stores the result in data. It then resets every optional section to a baseline and reveals
 * the sections, labels and countdown that match data.getType(). onClick routes taps: the main
 * action button's meaning depends on the same type code, while other rows open related screens
 * carrying data or its order id. Each state-changing request sends only the order id and, on a 200
 * code, calls getDetailData again so the page redraws in its new state.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.OrderDetailEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.MyCountDownTimerView;
import com.norrerix.daiyu.view.ShowDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 卖单详情
 */
public class OrderMerchantDetail extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_order_head)
    RoundedImageView imgOrderHead;
    @BindView(R.id.tv_order_detail_name)
    TextView tvOnlineName;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.timerView)
    MyCountDownTimerView timerView;
    @BindView(R.id.tv_order_detail_remark)
    TextView tvRemark;
    @BindView(R.id.tv_order_detail_way)
    TextView tvWay;
    @BindView(R.id.tv_order_detail_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_order_detail_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_detail_url)
    TextView tvUrl;
    @BindView(R.id.tv_order_detail_rate)
    TextView tvRate;
    @BindView(R.id.tv_order_detail_zong_price)
    TextView tvPrice;
    @BindView(R.id.tv_orderdetail_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_creation_time)
    TextView tvCreationTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_order_detail_perform)
    TextView tvPerform;
    @BindView(R.id.img_order_detail_more)
    ImageView imgOrderDetailMore;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_after_time)
    TextView tvAftertime;
    @BindView(R.id.tv_after_number)
    TextView tvAfterNumber;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_order_detail_shop)
    TextView tvShop;
    @BindView(R.id.layout_pay)
    RelativeLayout layoutPay;
    @BindView(R.id.layout_online)
    RelativeLayout layoutOnline;
    @BindView(R.id.layout_apply_for)
    RelativeLayout layoutApplyFor;
    @BindView(R.id.layout_after)
    RelativeLayout layoutAfter;
    @BindView(R.id.ll_layout_complain)
    LinearLayout llLayoutComplain;
    @BindView(R.id.rl_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.tv_order_sell)
    TextView tvOrderSell;
    @BindView(R.id.rl_layout_sell)
    LinearLayout rlLayoutSell;
    @BindView(R.id.layout_after_time)
    RelativeLayout layoutAfterTime;
    @BindView(R.id.tv_centre_bill)
    TextView tvCentreBill;
    @BindView(R.id.tv_centre_price)
    TextView tvCentrePrice;
    @BindView(R.id.tv_centre_price1)
    TextView tvCentrePrice1;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.rl_layout_bottom)
    RelativeLayout rlLayoutBottom;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_price1)
    TextView mPrice1;
    @BindView(R.id.img_order_state)
    ImageView imgOrderState;
    @BindView(R.id.rl_layout_refund)
    LinearLayout llLayoutRefund;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchangtName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;



    /**
     * Created anew each time the more icon is tapped; showUp and the inner cancel listener both
     * use whichever instance was created last.
     */
    private PopupWindow popupWindow;
    /**
     * The last successfully loaded order detail, null until the first load returns code 200 with
     * data. Most click branches and all request methods read from it, so they rely on a load
     * having finished first.
     */
    private OrderDetailEntity.DataBean data;
    /**
     * The order key read from the launching Intent's "orderId" extra; getDetailData sends it as
     * the only query parameter.
     */
    private String orderId;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_merchant_detail;
    }

    @Override
    protected void initView() {
        // Sets the header title (order details) and registers this activity as the single click
        // handler for every tappable view. onClick then tells the views apart by id.
        title.setText("订单详情");
        imgOrderDetailMore.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        back.setOnClickListener(this);
        rlLayoutSell.setOnClickListener(this);
        llLayoutComplain.setOnClickListener(this);
        tvOrderSell.setOnClickListener(this);
        llLayout1.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        llLayoutRefund.setOnClickListener(this);
        // Only the extra is stored here; the network load waits for onResume, so the id is
        // available before the first request.
        orderId = getIntent().getStringExtra("orderId");

    }

    /**
     * Reloads on every resume, not just on creation. Returning from payment, after-sale, complaint
     * or refund screens therefore shows the order's current state without any extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetailData();
    }


    /**
     * Fetches the order with a GET carrying only orderId and redraws the whole page from the
     * reply. Fields common to every state are filled first, then all optional sections are forced
     * to a baseline, then the switch on getType() switches on what that state needs. Failures only
     * show a toast and leave the previous content in place.
     */
    private void getDetailData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDERS_DETAIL_MERCHANT, map, new GsonObjectCallback<OrderDetailEntity>() {
            @Override
            public void onUi(OrderDetailEntity entity) {
                // Only code 200 counts as success; any other code shows the server message. A 200
                // reply with null data changes nothing on screen and leaves the previous data in
                // place.
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        data = entity.getData();
                        tvMerchangtName.setText(data.getBusinessNickName());
                        tvShopName.setText(data.getShopName());
                        // The avatar is loaded from Api.IMG_URL followed by the path the server
                        // returns, so the server sends a relative image path.
                        Glide.with(OrderMerchantDetail.this).load(Api.IMG_URL + data.getPersonalPicImg()).into(imgOrderHead);
                        tvOnlineName.setText(data.getPersonalNickName());
                        tvWay.setText(data.getModeOfDelivery());
                        // Joins platform, two spaces and the start and end times with a dash
                        // between them.
                        tvPlatform.setText(data.getPlatformOfShop() + "  " + data.getStartTime() + "-" + data.getEndTime());
                        tvGoodsName.setText(data.getCommodityName());
                        tvUrl.setText(data.getCommodityUrl());
                        // Builds the rate line from unit price, order count and commission; for
                        // example unit price 10, number 5 and commission 20 produce
                        // "¥10/单价，5单，20%佣/单".
                        tvRate.setText("¥" + data.getUnitPrice() + "/单价，" + data.getNumber() + "单，" + data.getCommission() + "%佣/单");
                        tvPrice.setText("总价 ¥" + data.getTotalPrice() + "，优惠 ¥" + data.getDiscount() + "  实付款 ");
                        tvActualPrice.setText("¥" + data.getFavorablePrice());
                        tvOrderId.setText(data.getOrderId());
                        tvCreationTime.setText(data.getCreatedTime());
                        // An empty pay time leaves tvPayTime untouched, so it keeps whatever text
                        // it had before (layout default or an earlier load).
                        if (!TextUtils.isEmpty(data.getPayTime())) {
                            tvPayTime.setText(data.getPayTime());
                        }
                        // The baseline visibility for every optional section. Because this method
                        // runs again after each action and on each resume, the reset is what stops
                        // sections from a previous state staying on screen after the state
                        // changes. Any new optional section must be reset here as well as turned
                        // on in its case.
                        layoutPay.setVisibility(View.VISIBLE);
                        imgOrderDetailMore.setVisibility(View.GONE);
                        layoutApplyFor.setVisibility(View.GONE);
                        layoutAfter.setVisibility(View.GONE);
                        rlLayoutSell.setVisibility(View.GONE);
                        layoutAfterTime.setVisibility(View.GONE);
                        rlLayout.setVisibility(View.GONE);
                        llLayout.setVisibility(View.GONE);
                        llLayoutRefund.setVisibility(View.GONE);
                        llLayoutComplain.setVisibility(View.GONE);
                        llLayout1.setVisibility(View.GONE);
                        rlLayoutBottom.setVisibility(View.VISIBLE);
                        tvOrderSell.setVisibility(View.GONE);
                        layoutTime.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                        // The remark row appears only when the remark is non-empty.
                        if (TextUtils.isEmpty(data.getRemarks())) {
                            layoutOnline.setVisibility(View.GONE);
                        } else {
                            tvRemark.setText(data.getRemarks());
                            layoutOnline.setVisibility(View.VISIBLE);
                        }
                        // Each case sets the state icon, state text, action button label and
                        // countdown caption, then reveals its own sections. Codes outside 1 to 12
                        // fall to default and keep only the baseline layout. onClick's handling of
                        // tvPerform switches on the same codes, so the two switches must change
                        // together.
                        switch (data.getType()) {
                            // Type 1, waiting for the merchant to pay: the button reads pay and
                            // the more icon becomes visible, which is the only way to reach the
                            // cancel-order popup. The pay row is hidden, and the countdown is
                            // captioned as automatic cancellation.
                            case 1:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_unpaid));
                                tvOrderState.setText("等待商家付款");
                                tvPerform.setText("付款");
                                // setPadding takes pixels; this state uses 92 on each side where
                                // every other state uses 62.
                                tvPerform.setPadding(92, 10, 92, 10);
                                tvText.setText("订单自动取消");
                                layoutPay.setVisibility(View.GONE);
                                imgOrderDetailMore.setVisibility(View.VISIBLE);
                                // Each state with a countdown feeds data.getTime() to the timer
                                // and starts it immediately after.
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Type 2, waiting for the other party to accept: the button offers a
                            // refund request and the countdown is captioned as automatic
                            // cancellation.
                            case 2:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_waiting_list));
                                tvOrderState.setText("等待网红接单");
                                tvPerform.setText("申请退款");
                                tvPerform.setPadding(62, 10, 62, 10);
                                tvText.setText("订单自动取消");

                                timerView.addTime(data.getTime());
                                timerView.start();

                                break;
                            // Type 3, waiting for the other party to finish: the bottom bar is
                            // hidden, so the action button cannot be tapped. onClick's case 3 does
                            // nothing in any event.
                            case 3:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_unpaid));
                                tvOrderState.setText("等待网红完成");
                                tvPerform.setText("申请退款");
                                tvPerform.setPadding(62, 10, 62, 10);
                                tvText.setText("订单自动提交完成");
                                rlLayoutBottom.setVisibility(View.GONE);
                                timerView.addTime(data.getTime());
                                timerView.start();
                                try {
                                    // Dots in the start time are replaced with slashes before it
                                    // is passed to CommonUtils.getLeadTime together with
                                    // CommonUtils.getTimes(). The result is compared, as an int,
                                    // against 49 * 60 = 2940. Only a value above 2940 reveals the
                                    // after-sale entry; a ParseException is printed and the entry
                                    // stays hidden.
                                    long lead_time = CommonUtils.getLeadTime(CommonUtils.getTimes(), data.getStartTime().replace(".", "/"));
                                    if (new Long(lead_time).intValue() > 49 * 60) {
                                        rlLayoutSell.setVisibility(View.VISIBLE);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                break;
                            // Type 4, waiting for the merchant to confirm completion: shows the
                            // result summary (actual order count, payable, discount and refund
                            // amounts) and the button confirms completion.
                            case 4:
                                tvText.setText("订单交易完成");
                                tvPerform.setText("确认完成");
                                tvPerform.setPadding(62, 10, 62, 10);
                                llLayout.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                tvBill.setText(data.getResultActualNumber() + "单");

                                mPrice.setText("应付款 ¥" + data.getResultFavorablePrice() + "，优惠 ¥" + data.getResultDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultRefundPrice());
                                timerView.addTime(data.getTime());
                                timerView.start();
                                // An empty after-sale time means no after-sale exists yet, so the
                                // after-sale entry is shown. A non-empty value switches to the
                                // complaint view, with the complaint row, the after-sale number,
                                // the second after-sale button and the after-sale section.
                                if (TextUtils.isEmpty(data.getResultAfterSaleTime())) {
                                    imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_affirm));
                                    tvOrderState.setText("等待商家确认");
                                    rlLayoutSell.setVisibility(View.VISIBLE);
                                } else {
                                    imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_complain));
                                    tvOrderState.setText("网红拒绝新的交易量");
                                    llLayoutComplain.setVisibility(View.VISIBLE);
                                    tvAfterNumber.setText(data.getResultAfterSaleTime());
                                    tvOrderSell.setVisibility(View.VISIBLE);
                                    layoutAfter.setVisibility(View.VISIBLE);
                                }
                                break;
                            // Type 5, completed: shows the result summary, hides the countdown row
                            // and starts no timer; the button offers ordering again.
                            case 5:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_after_sale));
                                tvOrderState.setText("已完成");
                                tvPerform.setText("再次下单");
                                tvPerform.setPadding(62, 10, 62, 10);
                                rlLayout.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应付款 ¥" + data.getResultFavorablePrice() + "，优惠 ¥" + data.getResultDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultRefundPrice());
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Type 6, after-sale pending with the other party: shows the
                            // after-sale section and both summaries, and the button withdraws the
                            // after-sale. The centre price line uses the result payable and
                            // discount values, but its paid amount comes from getFavorablePrice,
                            // the same field as the top summary.
                            case 6:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_wait_online));
                                tvOrderState.setText("等待网红处理");
                                tvPerform.setText("撤销售后");
                                tvPerform.setPadding(62, 10, 62, 10);
                                tvText.setText("订单自动确认新的交易量");
                                layoutAfter.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                linearLayout.setVisibility(View.VISIBLE);
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应付款 ¥" + data.getResultFavorablePrice() + "，优惠 ¥" + data.getResultDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultRefundPrice());
                                tvCentreBill.setText(data.getResultActualNumber() + "单");
                                tvCentrePrice.setText("总价 ¥" + data.getResultFavorablePrice() + "，优惠 ¥" + data.getResultDiscountPrice() + "  实付款 ");
                                tvCentrePrice1.setText("¥" + data.getFavorablePrice());

                                tvAfterNumber.setText(data.getResultAfterSaleTime());
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Type 7, complaint pending: reveals the apply-for row and the
                            // negotiation-record row, fills the after-sale and complaint times,
                            // and the button withdraws the complaint.
                            case 7:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_complain));
                                tvOrderState.setText("等待网红处理");
                                tvPerform.setText("撤销投诉");
                                tvPerform.setPadding(62, 10, 62, 10);
                                tvText.setText("平台对订单进行判定");
                                layoutApplyFor.setVisibility(View.VISIBLE);
                                llLayout1.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应付款 ¥" + data.getResultFavorablePrice() + "，优惠 ¥" + data.getResultDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultRefundPrice());
                                tvAfterNumber.setText(data.getResultAfterSaleTime());
                                tvApply.setText(data.getResultComplaintTime());
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Type 8, cancelled: hides both the pay row and the countdown row; the
                            // button offers ordering again.
                            case 8:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_cancel));
                                tvOrderState.setText("已取消");
                                tvPerform.setText("再次下单");
                                tvPerform.setPadding(62, 10, 62, 10);
                                layoutPay.setVisibility(View.GONE);
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Type 9, refund in progress: no countdown; the pay row is set visible
                            // explicitly even though the baseline already shows it.
                            case 9:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_refunding));
                                tvOrderState.setText("退款中");
                                tvPerform.setText("再次下单");
                                tvPerform.setPadding(62, 10, 62, 10);
                                layoutPay.setVisibility(View.VISIBLE);
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Type 10, refunded: adds the refund-detail entry, which opens
                            // RefundDetailActivity.
                            case 10:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_refund));
                                tvOrderState.setText("已退款");
                                tvPerform.setText("再次下单");
                                tvPerform.setPadding(62, 10, 62, 10);
                                llLayoutRefund.setVisibility(View.VISIBLE);
                                layoutPay.setVisibility(View.VISIBLE);
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Type 11, waiting for the platform: same sections as type 7, but the
                            // bottom bar is hidden and no timer is started, so the merchant has no
                            // action here.
                            case 11:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_panding));
                                tvOrderState.setText("等待平台处理");
                                tvText.setText("平台对订单进行判定");
                                layoutApplyFor.setVisibility(View.VISIBLE);
                                llLayout1.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                rlLayoutBottom.setVisibility(View.GONE);
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应付款 ¥" + data.getResultFavorablePrice() + "，优惠 ¥" + data.getResultDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultRefundPrice());
                                tvAfterNumber.setText(data.getResultAfterSaleTime());
                                tvApply.setText(data.getResultComplaintTime());
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Type 12, refund request pending with the other party: shows the
                            // refund time row, and the button withdraws the refund.
                            case 12:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_refunding));
                                tvOrderState.setText("等待网红处理");
                                tvPerform.setText("撤销退款");
                                tvPerform.setPadding(62, 10, 62, 10);
                                tvText.setText("订单退款");
                                layoutAfterTime.setVisibility(View.VISIBLE);
                                tvAftertime.setText(data.getRefundTime());
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Server-side rejection is shown as the message text from the reply; the page
                    // keeps its previous content.
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Network or IO failure is shown as the exception's string form.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Dispatches by view id. Only back, the more icon and tv_chat can be handled before data has
     * loaded; the other branches dereference data straight away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_order_detail_more:
                // Builds a popup with a single cancel-order item. Its transparent background and
                // outside-touch setting let a tap outside dismiss it, and showUp places it above
                // the more icon.
                popupWindow = new PopupWindow(this);
                popupWindow.setOutsideTouchable(true);
                RelativeLayout view = (RelativeLayout) View.inflate(this, R.layout.dialog_cancel_up, null);
                popupWindow.setContentView(view);
                TextView textView = view.findViewById(R.id.tv_cancel);
                textView.setText("取消订单");
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        ShowDialog show2 = new ShowDialog();
                        // The callback wiring is as follows: cancelOrder runs from negative(),
                        // while positive() does nothing.
                        show2.show2(OrderMerchantDetail.this, "订单取消", "订单取消后无法恢复，订单金额退款至商 家余额，优惠券可退回，有限期内使用。", "确定取消", "暂不取消", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {

                            }

                            @Override
                            public void negative() {
                                cancelOrder();
                            }
                        });
                    }
                });
                showUp(view);
                break;
            case R.id.tv_order_detail_perform:
                // The action button's meaning follows the same type codes as getDetailData's
                // switch. Types 3 and 11 do nothing, and unlisted codes fall to default.
                switch (data.getType()) {
                    case 1:
                        // Opens payment with the order id, the other party's nickname, and their
                        // id turned into a String by concatenation.
                        Intent intent = new Intent(this, PaymentOrderActivity.class);
                        intent.putExtra("orderId", data.getOrderId());
                        intent.putExtra("nickName", data.getPersonalNickName());
                        intent.putExtra("userId", "" + data.getPersonalId());
                        startActivity(intent);
                        break;
                    case 2:
                        ShowDialog show1 = new ShowDialog();
                        // Confirmation for a refund request; refund() is wired to negative(), and
                        // positive() is empty.
                        show1.show2(this, "申请退款", "您确定申请退款吗？", "确定退款", "暂不退款", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {

                            }

                            @Override
                            public void negative() {
                                refund();
                            }
                        });
                        break;
                    case 3:
                        break;
                    case 4:
                        ShowDialog show = new ShowDialog();
                        // Confirmation for completing the order; perform() is wired to positive().
                        show.show2(this, "订单完成", "订单确认完成，订单钱款自动支付给 " + "网红。", "取消完成", "确认完成", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {
                                perform();
                            }

                            @Override
                            public void negative() {

                            }
                        });
                        break;
                    case 5:
                    case 8:
                    case 9:
                    case 10:
                        // Ordering-again states open the other party's profile. Here
                        // getPersonalId() is passed as returned, unlike case 1, which sends it as
                        // a String; the receiver must read the matching extra type.
                        startActivity(new Intent(getApplicationContext(), OnLineDetailActivity.class).putExtra("userId", data.getPersonalId()));
                        break;
                    case 6:
                        ShowDialog showDialog = new ShowDialog();
                        // Withdrawing an after-sale; cancelAfter() is wired to positive().
                        showDialog.show2(this, "售后撤销", "售后订单关闭，订单按原状态进行。", "取消撤销", "确认撤销", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {
                                cancelAfter();
                            }

                            @Override
                            public void negative() {

                            }
                        });
                        break;
                    case 7:
                        ShowDialog dialog = new ShowDialog();
                        // Withdrawing a complaint; cancelComplain() is wired to positive().
                        dialog.show2(this, "投诉撤销", "投诉订单关闭，订单按原状态进行。", "取消投诉", "确认投诉", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {
                                cancelComplain();
                            }

                            @Override
                            public void negative() {

                            }
                        });
                        break;
                    case 11:
                        break;
                    case 12:
                        ShowDialog dialog1 = new ShowDialog();
                        // Withdrawing a refund request; cancelRefund() is wired to positive().
                        dialog1.show2(this, "退款撤销", "申请退款关闭，订单按原状态进行。", "取消撤销", "确认撤销", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {
                                cancelRefund();
                            }

                            @Override
                            public void negative() {

                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            // Opens the after-sale screen with the whole detail object under "Data". This requires
            // the detail type to be Intent-serialisable, which putExtra's overloads enforce at
            // compile time.
            case R.id.rl_layout_sell:
                Intent intent = new Intent(getApplicationContext(), AfterSaleActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
                break;
            case R.id.ll_layout_complain:
                // Opens the complaint write-up with the order id under "OrderId" (capital O,
                // unlike the "orderId" key used elsewhere) and a type of 1.
                Intent intent3 = new Intent(getApplicationContext(), WriteBackActivity.class);
                intent3.putExtra("OrderId", data.getOrderId());
                intent3.putExtra("type", 1);
                startActivity(intent3);
                break;
            case R.id.tv_order_sell:
                // The second after-sale entry, shown in type 4's complaint view, opens the same
                // screen with the same "Data" extra as rl_layout_sell.
                Intent intent1 = new Intent(getApplicationContext(), AfterSaleActivity.class);
                intent1.putExtra("Data", data);
                startActivity(intent1);
                break;
            case R.id.rl_layout1:
                // Opens the negotiation record for this order, again keyed "OrderId".
                Intent intent2 = new Intent(getApplicationContext(), NegotiateRecordActivity.class);
                intent2.putExtra("OrderId", data.getOrderId());
                startActivity(intent2);
                break;
            case R.id.tv_chat:
                // Until the detail has loaded there is no one to chat with.
                if (data == null) {
                    break;
                }
                // Looks up the other party in JMessage by their id as a username under this app's
                // key. The callback runs later, so the chat opens only if status is 0; any other
                // status does nothing and shows no message.
                JMessageClient.getUserInfo("" + data.getPersonalId(), MyApplication.APPKEY, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int status, String desc, UserInfo userInfo) {
                        if (status == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), ChatActivity.class);
                            intent.putExtra("targetId", userInfo.getUserName());
                            intent.putExtra("targetAppKey", userInfo.getAppKey());
                            //  此处INTENT 中的username 和APPKEY 是当前会话的username 和 appkey。
                            String title = userInfo.getNotename();
                            // The chat title falls back from the note name to the nickname to the
                            // username, taking the first non-empty one.
                            if (TextUtils.isEmpty(title)) {
                                title = userInfo.getNickname();
                                if (TextUtils.isEmpty(title)) {
                                    title = userInfo.getUserName();
                                }
                            }

                            intent.putExtra("conv_title", title);
                            // When no single conversation exists with this user yet, one is
                            // created and announced on EventBus as createConversation before
                            // ChatActivity starts, so listeners learn about it first.
                            Conversation con = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                            if (con == null) {
                                Conversation conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                                EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conv).build());
                            }

                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.rl_layout_refund:
                // Opens the refund detail with the whole detail object under "MerchantData", a
                // different key from the after-sale screen's "Data".
                Intent intent4 = new Intent(this, RefundDetailActivity.class);
                intent4.putExtra("MerchantData", data);
                startActivity(intent4);
                break;
        }
    }

    /**
     * 取消退款
     */
    private void cancelRefund() {
        // Sends the order id to the cancel-refund endpoint; used from type 12. Like every action
        // method below, a 200 code triggers a full reload through getDetailData instead of
        // changing views locally.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.CANCEL_REFUND, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    getDetailData();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 取消售后
     */
    private void cancelAfter() {
        // Sends the order id to the cancel-after-sale endpoint; used from type 6, with the same
        // reload on 200 and toast otherwise.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.CANCEL_AFTER, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    getDetailData();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends the order id to the cancel-order endpoint; reached only through the popup, which
        // is reachable only in type 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.CANCEL_ORDER, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    getDetailData();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 订单完成
     */
    private void perform() {
        // Sends the order id to the merchant completion endpoint; used from type 4.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.ORDER_PERFORM_MERCHANT, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    getDetailData();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 申请退款
     */
    private void refund() {
        // Sends the order id to the refund-request endpoint; used from type 2.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.APPLY_FOR_REFUND, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    getDetailData();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 取消投诉
     */
    private void cancelComplain() {
        // Sends the order id to the cancel-complaint endpoint; used from type 7.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.CANCEL_COMPLAIN, map, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    getDetailData();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Places the popup so its bottom edge meets the top of the more icon. measure(0, 0) passes
     * unspecified specs, so the content gets its natural height before it is shown. For example,
     * an icon top at screen y 1200 and a measured height of 150 put the popup at y 1050, at the
     * left edge (x 0).
     */
    private void showUp(View v) {
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        int[] location = new int[2];
        imgOrderDetailMore.getLocationOnScreen(location);
        popupWindow.showAtLocation(imgOrderDetailMore, Gravity.NO_GRAVITY, 0, location[1] - height);
    }
}
