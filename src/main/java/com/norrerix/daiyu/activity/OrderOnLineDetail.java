/*
 * Shows one online order fetched from the server and lets the user act on it according to its
 * state. The order id comes from the launching intent, and getDetailData reloads the order on
 * every onResume. Each load first resets the shared sections to a default layout, then switches on
 * the integer type code to choose the state icon, texts, price rows, countdown and bottom action.
 * Taps go through one onClick that branches on the view id and, for the action button, on the same
 * type code. Each action either opens another screen or sends a request whose success triggers
 * getDetailData again, so the screen follows the new state. The loaded data field is shared by the
 * renderer, the click handlers and every request helper.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.norrerix.daiyu.entity.OrderDetailOnlineEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.MyCountDownTimerView;
import com.norrerix.daiyu.view.ShowDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every view wired in initView, so all taps arrive in one onClick
 * and are told apart by view id.
 */
public class OrderOnLineDetail extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_order_detail_more)
    ImageView imgOrderDetailMore;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_order_detail_perform)
    TextView tvPerform;
    @BindView(R.id.rl_layout_sell)
    LinearLayout rlLayoutSell;
    /**
     * Created anew on each tap of the more icon, and kept in a field so that the inner cancel
     * listener and showUp can both reach the current instance.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.img_order_head)
    RoundedImageView imgOrderHead;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchangtName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_order_state)
    ImageView imgOrderState;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Together with mPrice1, carries the settled result line (amount due, discount, refund amount)
     * that types 4, 5, 6, 7 and 11 fill in.
     */
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_price1)
    TextView mPrice1;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.rl_layout_refuse)
    LinearLayout llLayoutRefuse;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_layout_bottom)
    RelativeLayout rlLayoutBottom;
    @BindView(R.id.tv_order_detail_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_order_detail_shop)
    TextView tvShop;
    @BindView(R.id.tv_order_detail_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_order_detail_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_detail_url)
    TextView tvUrl;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_order_detail_rate)
    TextView tvRate;
    @BindView(R.id.tv_order_detail_zong_price)
    TextView tvPrice;
    @BindView(R.id.tv_orderdetail_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_order_detail_remark)
    TextView tvRemark;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_creation_time)
    TextView tvCreationTime;

    @BindView(R.id.rl_layout_refund)
    LinearLayout llLayoutRefund;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_after_number)
    TextView tvAfterNumber;

    @BindView(R.id.ll_bt_layout)
    LinearLayout llBtLayout;
    @BindView(R.id.layout_online)
    RelativeLayout layoutOnline;

    @BindView(R.id.layout_pay)
    RelativeLayout layoutPay;
    @BindView(R.id.layout_after)
    RelativeLayout layoutAfter;
    @BindView(R.id.tv_centre_bill)
    TextView tvCentreBill;
    @BindView(R.id.tv_centre_price)
    TextView tvCentrePrice;
    @BindView(R.id.tv_centre_price1)
    TextView tvCentrePrice1;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.layout_apply_for)
    RelativeLayout layoutApplyFor;
    @BindView(R.id.rl_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.timerView)
    MyCountDownTimerView timerView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Holds the actual transaction count the user types in; check() validates it and accomplish()
     * sends it.
     */
    @BindView(R.id.et_count)
    EditText etCount;

    /**
     * Read once from the intent extra "orderId" and sent with every detail request; it is null if
     * the extra is absent.
     */
    private String orderId;
    /**
     * Null until a response with code 200 and non-null data arrives, then replaced by each such
     * response; click handlers and every request helper read it.
     */
    private OrderDetailOnlineEntity.DataBean data;

    /**
     * Only wires listeners and captures the order id; no data is loaded here because onResume does
     * that.
     */
    @Override
    protected void initView() {
        title.setText("订单详情");
        imgOrderDetailMore.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        back.setOnClickListener(this);
        rlLayoutSell.setOnClickListener(this);
        llLayout1.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        llLayoutRefuse.setOnClickListener(this);
        llLayoutRefund.setOnClickListener(this);
        // Stored before any fetch because getDetailData puts this value into its query map.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once, means that returning from the after-sale, refund,
        // chat or evidence screens shows whatever state the server now holds.
        getDetailData();
    }

    /**
     * Sends a GET with orderId as the only parameter and parses the reply into
     * OrderDetailOnlineEntity; onUi then renders it, and onFailed only shows the exception text.
     */
    private void getDetailData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttp3Utils.doGet1(Api.ORDERS_DETAIL_ONLINE, map, new GsonObjectCallback<OrderDetailOnlineEntity>() {
            @Override
            public void onUi(OrderDetailOnlineEntity entity) {
                // A code other than 200 shows the server message; a 200 with null data renders
                // nothing, so the previous contents stay on screen.
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        data = entity.getData();
                        tvMerchangtName.setText(data.getPersonalNickName());
                        tvShopName.setText(data.getPlatformOfDelivery());
                        // The image path from the server is relative and is appended to
                        // Api.IMG_URL to form the full address Glide loads.
                        Glide.with(OrderOnLineDetail.this).load(Api.IMG_URL + data.getBusinessPicImg()).into(imgOrderHead);
                        tvMerchantName.setText(data.getBusinessNickName());
                        tvShop.setText(data.getShopName());
                        // Joins the shop platform and the service window with two spaces and a
                        // dash, so platform P, start S and end E read "P  S-E".
                        tvPlatform.setText(data.getPlatformOfShop() + "  "
                                + data.getStartTime() + "-" + data.getEndTime());
                        tvGoodsName.setText(data.getCommodityName());
                        tvUrl.setText(data.getCommodityUrl());
                        tvPayTime.setText(data.getPayTime());
                        // Plain string concatenation of server values: unit price 5, number 20 and
                        // commission 10 give "¥5/单价，20单，10%佣/单".
                        tvRate.setText("¥" + data.getUnitPrice() + "/单价，" + data.getNumber() +
                                "单，" + data.getCommission() + "%佣/单");
                        // No arithmetic is done on the client; the received amount shown next to
                        // this line is filled from getTotalPrice as sent, not from total minus
                        // discount.
                        tvPrice.setText("总价 ¥" + data.getTotalPrice() + "，优惠 ¥" + data.getDiscount() + "  实收款 ");
                        tvActualPrice.setText("¥" + data.getTotalPrice());
                        tvOrderId.setText(data.getOrderId());
                        tvCreationTime.setText(data.getCreatedTime());

                        // Hides every state-specific section first so that views turned on by an
                        // earlier state, such as llBtLayout from type 3, do not linger after a
                        // refresh moves the order to another state.
                        layoutAfter.setVisibility(View.GONE);
                        llBtLayout.setVisibility(View.GONE);
                        layoutRefund.setVisibility(View.GONE);
                        rlLayoutBottom.setVisibility(View.VISIBLE);

                        // The more icon and after-sale entry start hidden; only case 2 shows the
                        // icon again, and no case here shows rlLayoutSell.
                        layoutApplyFor.setVisibility(View.GONE);
                        imgOrderDetailMore.setVisibility(View.GONE);
                        rlLayoutSell.setVisibility(View.GONE);
                        layoutTime.setVisibility(View.VISIBLE);

                        // The result rows, refund and refuse rows and the negotiation record row
                        // all start hidden, and each case below turns on only the ones its state
                        // uses.
                        linearLayout.setVisibility(View.GONE);
                        rlLayout.setVisibility(View.GONE);
                        llLayout.setVisibility(View.GONE);
                        llLayoutRefund.setVisibility(View.GONE);
                        llLayoutRefuse.setVisibility(View.GONE);
                        llLayout1.setVisibility(View.GONE);

                        // TextUtils.isEmpty treats null and "" alike, so the remark row appears
                        // only when there is real remark text.
                        if (TextUtils.isEmpty(data.getRemarks())) {
                            layoutOnline.setVisibility(View.GONE);
                        } else {
                            tvRemark.setText(data.getRemarks());
                            layoutOnline.setVisibility(View.VISIBLE);
                        }

                        // Type codes without a case here (for example 1) keep only the
                        // default layout set above. Their state icon, texts and timer are left as
                        // they were.
                        switch (data.getType()) {
                            // Waiting for acceptance: the action button becomes accept, and the
                            // more icon reappears so the popup can offer rejection.
                            case 2:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_waiting_list));
                                tvOrderState.setText("等待网红接单");
                                tvPerform.setText("接单");
                                // setPadding takes pixels; 92 on each side suits the short labels,
                                // and type 7 uses 62 for its longer label.
                                tvPerform.setPadding(92, 10, 92, 10);
                                tvText.setText("订单自动取消");
                                imgOrderDetailMore.setVisibility(View.VISIBLE);
                                // Only the states with a deadline (2, 3, 4, 6, 7, 12) feed the
                                // server-supplied time into the countdown and start it. Types 5,
                                // 8, 9, 10 and 11 hide the time row instead.
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // In progress: showing llBtLayout goes with the complete action, whose
                            // tap is gated by check() on the count the user types.
                            case 3:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_wait_online));
                                tvOrderState.setText("等待网红完成");
                                tvPerform.setText("完成");
                                tvPerform.setPadding(92, 10, 92, 10);
                                tvText.setText("订单自动提交完成");
                                llBtLayout.setVisibility(View.VISIBLE);
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Awaiting merchant confirmation: the settled figures are shown and
                            // the bottom bar is hidden, so no action is offered while the timer
                            // runs.
                            case 4:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_affirm));
                                tvOrderState.setText("等待商家确认");
                                tvText.setText("订单自动确认完成");
                                rlLayout.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);

                                // The count is suffixed with 单, so a result count of 18 reads
                                // "18单".
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应收款 ¥" + data.getResultPersonalFavorablePrice()
                                                + "，优惠 ¥" + data.getResultPersonalDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultPersonalRefundPrice());
                                rlLayoutBottom.setVisibility(View.GONE);
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Completed: no action bar and no deadline row, only the settled
                            // result figures.
                            case 5:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_after_sale));
                                tvOrderState.setText("已完成");
                                rlLayoutBottom.setVisibility(View.GONE);
                                layoutTime.setVisibility(View.GONE);

                                rlLayout.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应收款 ¥" + data.getResultPersonalFavorablePrice()
                                                + "，优惠 ¥" + data.getResultPersonalDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultPersonalRefundPrice());
                                break;
                            // The merchant has submitted a new count: the action button becomes
                            // agree, the refuse row is shown beside it, and the centre rows repeat
                            // the result figures.
                            case 6:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_wait_online));
                                tvOrderState.setText("等待网红处理");
                                tvPerform.setText("同意");
                                tvPerform.setPadding(92, 10, 92, 10);
                                tvText.setText("订单按照商家提交的新交易量确认完成");
                                llLayoutRefuse.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                linearLayout.setVisibility(View.VISIBLE);

                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应收款 ¥" + data.getResultPersonalFavorablePrice()
                                        + "，优惠 ¥" + data.getResultPersonalDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultPersonalRefundPrice());
                                tvCentreBill.setText(data.getResultActualNumber() + "单");
                                tvCentrePrice.setText("总价 ¥" + data.getResultPersonalFavorablePrice() + "，优惠 ¥" + data.getResultPersonalDiscountPrice() + "  实收款 ");
                                // The centre received amount again shows getTotalPrice, while the
                                // centre total uses the favourable price from the result.
                                tvCentrePrice1.setText("¥" + data.getTotalPrice());

                                // Fills the after-sale time into the row that layoutAfter shows
                                // just below.
                                tvAfterNumber.setText(data.getResultAfterSaleTime());
                                layoutAfter.setVisibility(View.VISIBLE);
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Under complaint: the action button opens the evidence screen, and
                            // llLayout1 opens the negotiation record.
                            case 7:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_complain));
                                tvOrderState.setText("等待网红处理");
                                tvPerform.setText("提交证据");
                                tvPerform.setPadding(62, 10, 62, 10);
                                tvText.setText("平台对订单进行判定");
                                layoutApplyFor.setVisibility(View.VISIBLE);
                                llLayout1.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应收款 ¥" + data.getResultPersonalFavorablePrice()
                                        + "，优惠 ¥" + data.getResultPersonalDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultPersonalRefundPrice());
                                tvAfterNumber.setText(data.getResultAfterSaleTime());
                                // tvApply sits in layoutApplyFor, which this case shows, and
                                // carries the complaint time.
                                tvApply.setText(data.getResultComplaintTime());
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;
                            // Cancelled: only the icon and state text change; both the action bar
                            // and the deadline row are hidden.
                            case 8:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_cancel));
                                tvOrderState.setText("已取消");
                                rlLayoutBottom.setVisibility(View.GONE);
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Refunding: shows the pay section and keeps the default bottom bar,
                            // although onClick has no perform branch for this type.
                            case 9:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_refunding));
                                tvOrderState.setText("退款中");
                                layoutPay.setVisibility(View.VISIBLE);
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Refunded: the refund row becomes visible and opens
                            // RefundDetailActivity when tapped.
                            case 10:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_refund));
                                tvOrderState.setText("已退款");
                                rlLayoutBottom.setVisibility(View.GONE);
                                llLayoutRefund.setVisibility(View.VISIBLE);
                                layoutPay.setVisibility(View.VISIBLE);
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // Awaiting a platform ruling: same rows as type 7, but with no action
                            // bar and no deadline row.
                            case 11:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_panding));
                                tvOrderState.setText("等待平台处理");
                                tvText.setText("平台对订单进行判定");
                                layoutApplyFor.setVisibility(View.VISIBLE);
                                llLayout1.setVisibility(View.VISIBLE);
                                llLayout.setVisibility(View.VISIBLE);
                                rlLayout.setVisibility(View.VISIBLE);
                                rlLayoutBottom.setVisibility(View.GONE);
                                layoutAfter.setVisibility(View.VISIBLE);

                                tvBill.setText(data.getResultActualNumber() + "单");
                                mPrice.setText("应收款 ¥" + data.getResultPersonalFavorablePrice()
                                        + "，优惠 ¥" + data.getResultPersonalDiscountPrice() + "  退款金额 ");
                                mPrice1.setText("¥" + data.getResultPersonalRefundPrice());
                                tvAfterNumber.setText(data.getResultAfterSaleTime());
                                tvApply.setText(data.getResultComplaintTime());
                                layoutTime.setVisibility(View.GONE);
                                break;
                            // A refund request is pending: the refund section shows the order's
                            // total price as the amount.
                            case 12:
                                imgOrderState.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_wait_online));
                                tvOrderState.setText("等待网红处理");
                                tvPerform.setText("同意退款");
                                tvPerform.setPadding(92, 10, 92, 10);
                                tvText.setText("订单自动退款");

                                layoutRefund.setVisibility(View.VISIBLE);
                                layoutAfter.setVisibility(View.VISIBLE);
                                // The leading space separates the amount from the label in front
                                // of it, so a total of 50 reads " ¥50".
                                tvRefundPrice.setText(" ¥" + data.getTotalPrice());
                                // In this state the after-sale row shows the order's update time,
                                // not the after-sale time that types 6, 7 and 11 use.
                                tvAfterNumber.setText(data.getOrderUpdateTime());
                                timerView.addTime(data.getTime());
                                timerView.start();
                                break;

                        }
                    }
                } else {
                    // The server message is shown as a toast, and every view keeps what the last
                    // successful load put there.
                    ToastUtil.showToast(entity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Network or parsing failures surface only as the exception's text; nothing is
                // retried.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Intentionally empty, because loading happens in onResume so that it repeats on every return
     * to this screen.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        // Supplies the layout resource whose ids the @BindView fields above refer to.
        return R.layout.activity_order_online_detail;
    }

    /**
     * Dispatches every click wired in initView by view id; the action button branches a second
     * time on the order type.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_order_detail_more:
                // A new window per tap keeps no state between openings; the listener below
                // dismisses it through the field.
                popupWindow = new PopupWindow(this);
                popupWindow.setOutsideTouchable(true);
                final RelativeLayout layout = (RelativeLayout) View.inflate(this,
                        R.layout.dialog_cancel_up, null);
                popupWindow.setContentView(layout);
                TextView cancel = layout.findViewById(R.id.tv_cancel);
                cancel.setText("拒绝接单");
                // With setOutsideTouchable, the transparent background lets a touch outside close
                // the popup without drawing a visible backdrop.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissed before the dialog opens so that the popup does not stay on top
                        // of the confirmation.
                        popupWindow.dismiss();
                        // The confirm label is passed before the cancel label here, and deny()
                        // sits in negative(); the other dialogs in this class pass the confirm
                        // label second and act in positive().
                        new ShowDialog().show2(OrderOnLineDetail.this, "订单拒绝", "订单拒绝后该笔订单自动取消。", "确定拒绝"
                                , "取消拒绝", new ShowDialog.OnBottomClickListener() {
                                    @Override
                                    public void positive() {
                                    }

                                    @Override
                                    public void negative() {
                                        deny();
                                    }
                                });
                    }
                });
                // Positions the popup so its bottom edge meets the top of the more icon.
                showUp(layout);
                break;
            case R.id.rl_layout_sell:
                // Hands the whole loaded order to the after-sale screen under the key "Data".
                Intent intent = new Intent(getApplicationContext(), AfterSaleActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
                break;
            case R.id.rl_layout_refund:
                // The refund detail screen receives the same order object under a different key,
                // "OnLineData".
                Intent intent1 = new Intent(this, RefundDetailActivity.class);
                intent1.putExtra("OnLineData", data);
                startActivity(intent1);
                break;
            case R.id.rl_layout_refuse:
                // Confirming ends the after-sale request through refused(), after which the screen
                // reloads.
                new ShowDialog().show2(this, "售后订单拒绝", "订单拒绝则该售后订单结束，商家可 能再次申请售后或发起投诉。", "取消拒绝"
                        , "确定拒绝", new ShowDialog.OnBottomClickListener() {
                            @Override
                            public void positive() {
                                refused();
                            }

                            @Override
                            public void negative() {
                            }
                        });
                break;
            case R.id.tv_chat:
                // Until the detail has loaded there is no one to chat with.
                if (data == null) {
                    break;
                }
                // Looks up the merchant's chat account by business id; concatenating "" turns a
                // numeric id such as 1024 into "1024". Only status 0 opens the chat, and any other
                // status does nothing.
                JMessageClient.getUserInfo(data.getBusinessId() + "", MyApplication.APPKEY, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int status, String desc, UserInfo userInfo) {
                        if (status == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), ChatActivity.class);
                            intent.putExtra("targetId", userInfo.getUserName());
                            intent.putExtra("targetAppKey", userInfo.getAppKey());
                            // The chat title falls back from the note name to the nickname and
                            // then to the user name, so it is never left empty when a user name
                            // exists.
                            String title = userInfo.getNotename();
                            if (TextUtils.isEmpty(title)) {
                                title = userInfo.getNickname();
                                if (TextUtils.isEmpty(title)) {
                                    title = userInfo.getUserName();
                                }
                            }
                            intent.putExtra("conv_title", title);
                            // If no one-to-one conversation exists yet, one is created and an
                            // event is posted on the default EventBus for its subscribers before
                            // the chat screen opens.
                            if (JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey()) == null) {
                                Conversation conversation = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                                EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation)
                                        .setConversation(conversation).build());
                            }
                            startActivity(intent);
                        }
                    }

                });
                break;
            case R.id.rl_layout1:
                // Opens the negotiation history for this order, passing its id under the key
                // "OrderId".
                Intent recordIntent = new Intent(getApplicationContext(), NegotiateRecordActivity.class);
                recordIntent.putExtra("OrderId", data.getOrderId());
                startActivity(recordIntent);
                break;
            // Only types 2, 3, 6 and 7 have a branch here; for any other type the tap makes no
            // request and opens no screen.
            case R.id.tv_order_detail_perform:
                switch (data.getType()) {
                    case 2:
                        new ShowDialog().show2(this, "订单接受", "订单接受后开始服务，订单将不允许 主动取消。", "取消接受"
                                , "确定接受", new ShowDialog.OnBottomClickListener() {
                                    @Override
                                    public void positive() {
                                        orderReceiving();
                                    }

                                    @Override
                                    public void negative() {
                                    }
                                });
                        break;
                    case 3:
                        // The count is validated before the confirmation dialog appears, so an
                        // empty or too-large entry never reaches the dialog.
                        if (check()) {
                            new ShowDialog().show2(this, "订单完成", "订单完成后等待商家确认", "取消完成"
                                    , "确认完成", new ShowDialog.OnBottomClickListener() {
                                        @Override
                                        public void positive() {
                                            accomplish();
                                        }

                                        @Override
                                        public void negative() {
                                        }
                                    }
                            );
                        }
                        break;
                    case 6:
                        // The message quotes the merchant's result count, so the user sees exactly
                        // which volume will be settled.
                        new ShowDialog().show2(this, "售后订单同意", "订单同意将按照商家提供的交易量： " + data.getResultActualNumber() + "单进行结算，结算后订单自动完成。", "取消同意"
                                , "确定同意", new ShowDialog.OnBottomClickListener() {
                                    @Override
                                    public void positive() {
                                        agree();
                                    }

                                    @Override
                                    public void negative() {
                                    }
                                });
                        break;
                    case 7:
                        // The evidence screen receives the order id and a type value of 2.
                        Intent writeBackIntent = new Intent(getApplicationContext(), WriteBackActivity.class);
                        writeBackIntent.putExtra("OrderId", data.getOrderId());
                        writeBackIntent.putExtra("type", 2);
                        startActivity(writeBackIntent);
                        break;
                }
                break;

        }
    }

    /**
     * Rejects an empty entry, then any count above the order's number; with 20 ordered, "21" fails
     * while "20" and "0" pass.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etCount.getText().toString())) {
            ToastUtil.showToast("请输入实际交易量");
            return false;
        }
        if (Integer.parseInt(etCount.getText().toString()) > data.getNumber()) {
            ToastUtil.showToast("实际交易量不能大于实际单数");
            return false;
        }
        return true;
    }

    /**
     * Like deny, refused, accomplish and orderReceiving, sends the order id to one endpoint and
     * reloads the detail on code 200, so the layout switches to the new state; any other code or a
     * failure shows a toast.
     */
    private void agree() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.ORDERS_AGREE, map, new GsonObjectCallback<RegisterEntity>() {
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
     * Called from the popup's reject dialog while the order is waiting for acceptance; on success
     * the reload shows the resulting state.
     */
    private void deny() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.ORDERS_DENY, map, new GsonObjectCallback<RegisterEntity>() {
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
     * 订单拒绝
     */
    private void refused() {
        // Sends the refusal for the after-sale request, reached only through the refuse row that
        // type 6 shows.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.ORDERS_REFUSED, map, new GsonObjectCallback<RegisterEntity>() {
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
     * Besides the order id, sends the typed count as favorableNumber, reading the field again at
     * the moment the request is built.
     */
    private void accomplish() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        map.put("favorableNumber", etCount.getText().toString());
        OkHttp3Utils.doGet1(Api.ORDERS_ACCOMPLISH, map, new GsonObjectCallback<RegisterEntity>() {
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
     * Accepts the order in type 2; the reload that follows on success renders whichever state the
     * server then reports.
     */
    private void orderReceiving() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        OkHttp3Utils.doGet1(Api.ORDERS_RECEIVING, map, new GsonObjectCallback<RegisterEntity>() {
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
     * 在控件上方显示弹窗
     */
    private void showUp(View view) {
        // The content has not been laid out yet, so it is measured with an unspecified size to get
        // its natural height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = view.getMeasuredHeight();
        int[] location = new int[2];
        imgOrderDetailMore.getLocationOnScreen(location);
        // Uses x 0 and the icon's top on screen minus the popup height; with the icon top at 300
        // px and a 120 px popup, the popup is placed at y 180.
        popupWindow.showAtLocation(imgOrderDetailMore, Gravity.NO_GRAVITY, 0, location[1] - height);
    }
}
