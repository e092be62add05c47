/*
 * Screen where a user fills in an order for another user's service: start and end times, item
 * name, link, unit price and quantity. On start it fetches that user's terms (commission,
 * platform, delivery mode) into data. Text watchers on price and quantity then recompute a
 * subtotal of price × quantity × commission %, store it in xj, clear any chosen coupon and refetch
 * the coupons valid for that amount. The coupon dialog lowers the shown payment by the picked
 * coupon's quota and records its code in codeId. Submitting validates the form, posts the order
 * and opens the payment screen, and a pay_result EventBus message closes this screen.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.CouponsEntity;
import com.norrerix.daiyu.entity.CreateOrderEntity;
import com.norrerix.daiyu.entity.OrderOnlineDataEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.CustomDatePicker;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.CouponsDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @BindView(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_perform)
    TextView tvPerform;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_goods_url)
    EditText etGoodsUrl;
    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.layout_coupons)
    RelativeLayout layoutCoupons;
    @BindView(R.id.tv_actual_payment)
    TextView tvActualPayment;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_shop_platform)
    TextView tvShopPlatform;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    /**
     * Pickers for the start and end times; each is rebuilt on every tap of its row.
     */
    private CustomDatePicker customDatePicker, customDatePicker1;
    /**
     * Id of the user whose terms are loaded, taken from the launching intent; -1 when absent.
     */
    private int userId;
    /**
     * Format for picked times, yyyy.MM.dd HH:mm; assigned only when the end-time picker opens, and
     * check reads it only after an end time has been filled in.
     */
    private SimpleDateFormat seletTime;
    /**
     * Latest selectable time for both pickers, built in initView.
     */
    private String endYear = "";
    private String mCurrentTime;
    /**
     * Terms of the target user from the server; null until getOnLineData succeeds, and while null
     * no subtotal is computed and submitting does nothing.
     */
    private OrderOnlineDataEntity.DataBean data;
    private List<String> list;
    /**
     * Coupons returned for the current subtotal, handed to the coupon dialog.
     */
    private List<CouponsEntity.DataBean> mData;
    /**
     * Code of the chosen coupon sent with the order; empty means none, and every subtotal change
     * resets it.
     */
    private String codeId = "";
    /**
     * Subtotal before any coupon, as a decimal string; the coupon fetch and the discount math both
     * start from it.
     */
    private String xj = "";
    private int themeType;
    /**
     * Accepts a non-negative amount with no leading zero and at most two decimals: 0, 12, 12. and
     * 12.34 match; 012, .5 and 1.234 do not.
     */
    Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");

    @Override
    protected int initLayout() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initView() {
        // Theme 2 selects the orange background; any other value, including the -1 default, uses
        // the plain one.
        themeType = SPUtil.getInt(this, "theme_type", -1);
        if (themeType == 2) {
            rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_order_orange));
        } else {
            rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_order));
        }
        imgBack.setOnClickListener(this);
        layoutCoupons.setOnClickListener(this);
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        userId = getIntent().getIntExtra("userId", -1);
        mCurrentTime = CommonUtils.getCurrentTimes();
        list = new ArrayList<>();
        list.add("a");
        list.add("b");
        // Pairs with the unregister in onDestroy so onEventMainThread can close the screen after
        // payment.
        EventBus.getDefault().register(this);
        // The first four characters of the current time are taken as the year; the picker's upper
        // bound is that string with the year raised by 100 and 00:00 appended.
        String substring = mCurrentTime.substring(0, 4);
        int nextY = Integer.parseInt(substring) + 100;
        String nextYear = nextY + "";
        endYear = mCurrentTime.replace(substring, nextYear) + "00:00";
        //限制两位小数
        etGoodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strNum = editable.toString().trim();
                int pointPos = strNum.indexOf(".");
                if (pointPos < 0) {
                    return;
                }
                // Trims one extra decimal digit: for 1.234, pointPos is 1 and three digits follow,
                // so index 4 is deleted, giving 1.23. The delete fires the watchers again, which
                // then see a valid value.
                if (strNum.length() - pointPos - 1 > 2) {
                    editable.delete(pointPos + 3, pointPos + 4);
                }
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String aString = s.toString();
                // A lone 0 is cleared so the quantity cannot start with zero; clearing runs this
                // watcher again with empty text.
                if (s.toString().length() == 1 && aString.equals("0")) {
                    s.clear();
                }
                int num = 0;
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvCount.setVisibility(View.INVISIBLE);
                    tvTotalPrice.setVisibility(View.INVISIBLE);
                    tvCoupons.setText("暂无可用优惠券");
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    num = Integer.parseInt(s.toString().trim());
                }
                // Without a valid price or loaded terms only the quantity is shown and the
                // subtotal stays hidden.
                if (!pattern.matcher(etGoodsPrice.getText().toString().trim()).matches() || data == null) {
                    tvCount.setText("数量：" + num);
                    tvTotalPrice.setVisibility(View.GONE);
                } else {
                    BigDecimal price = new BigDecimal(etGoodsPrice.getText().toString().trim());
                    BigDecimal count = new BigDecimal(num);
                    BigDecimal commission = new BigDecimal(data.getCommission());
                    // Subtotal = price × quantity × commission / 100, rounded up to two places:
                    // price 10.50, quantity 3, commission 5 gives 157.50 / 100 = 1.575, shown as
                    // 1.58.
                    BigDecimal bigDecimal = price.multiply(count).multiply(commission).
                            divide(new BigDecimal(100), 2, RoundingMode.UP);
                    tvCount.setText("数量：" + num + "  小计：");
                    tvTotalPrice.setVisibility(View.VISIBLE);
                    tvTotalPrice.setText(bigDecimal + "元");
                    tvActualPayment.setText(bigDecimal + "");
                    xj = bigDecimal + "";
                    // A changed subtotal may no longer meet a coupon's threshold, so the chosen
                    // coupon is dropped and the list is fetched again for the new amount.
                    codeId = "";
                    if (!TextUtils.isEmpty(etGoodsPrice.getText().toString())) {
                        getCouponsData();
                    }
                }
            }
        });
        // Second watcher on the price, added after the two-decimal one; it mirrors the quantity
        // watcher so editing either field recomputes the subtotal.
        etGoodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the price is invalid or the terms are missing but a quantity exists, only
                // the quantity is shown and the coupon hint is reset.
                if ((!pattern.matcher(s.toString().trim()).matches() || data == null) && !TextUtils.isEmpty(etCount.getText().toString().trim())) {
                    tvCount.setText("数量：" + etCount.getText().toString().trim());
                    tvTotalPrice.setVisibility(View.GONE);
                    tvCoupons.setText("暂无可用优惠券");
                } else {
                    if (TextUtils.isEmpty(etCount.getText().toString())) {
                        tvCount.setVisibility(View.INVISIBLE);
                        tvTotalPrice.setVisibility(View.GONE);
                    } else {
                        // Here the quantity is non-empty, so reaching this branch means the price
                        // matched the pattern and data is loaded.
                        BigDecimal price = new BigDecimal(s.toString().trim());
                        BigDecimal count = new BigDecimal(etCount.getText().toString().trim());
                        BigDecimal commission = new BigDecimal(data.getCommission());
                        BigDecimal bigDecimal = price.multiply(count).multiply(commission).
                                divide(new BigDecimal(100), 2, RoundingMode.UP);
                        tvCount.setText("数量：" + etCount.getText().toString().trim() + "  小计：");
                        tvCount.setVisibility(View.VISIBLE);
                        tvTotalPrice.setVisibility(View.VISIBLE);
                        tvTotalPrice.setText(bigDecimal + "元");
                        tvActualPayment.setText(bigDecimal + "");
                        xj = bigDecimal + "";
                        codeId = "";
                        if (!TextUtils.isEmpty(etCount.getText().toString())) {
                            getCouponsData();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the target user's terms; the subtotal watchers stay inactive until this result
        // arrives.
        getOnLineData();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Any other string event is ignored.
        if (TextUtils.equals("pay_result", event)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getOnLineData() {
        HashMap<String, String> addHashMap = new HashMap<>();
        addHashMap.put("userId", userId + "");
        // The request carries only userId; a good response fills data and the seller header:
        // avatar, delivery mode and platform, nickname, shop platform and commission.
        OkHttp3Utils.doGet1(Api.ORDER_ONLINE_DATA, addHashMap, new GsonObjectCallback<OrderOnlineDataEntity>() {
            @Override
            public void onUi(OrderOnlineDataEntity orderData) {
                // A non-200 code shows the server message; a 200 with no data leaves data null, so
                // the form stays unable to price or submit.
                if (orderData.getCode() == 200) {
                    if (orderData.getData() != null) {
                        data = orderData.getData();
                        Glide.with(PlaceOrderActivity.this).load(Api.IMG_URL + data.getPicImg()).into(imgHead);
                        tvWay.setText(data.getModeOfDelivery());
                        tvPlatform.setText(data.getPlatformOfDelivery());
                        tvNickname.setText(data.getNickName());
                        tvShopPlatform.setText(data.getPlatform());
                        tvCommission.setText(data.getCommission() + "%佣/单");
                    }
                } else {
                    ToastUtil.showToast(orderData.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Network failures only show the exception text; data keeps its previous value.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 获取优惠券接口
     */
    private void getCouponsData() {
        HashMap<String, String> map = new HashMap<>();
        // The server picks the coupons usable for this amount, so xj must already hold the new
        // subtotal.
        map.put("money", xj);
        OkHttp3Utils.doGet1(Api.ORDER_COUPONS_DATA, map, new GsonObjectCallback<CouponsEntity>() {
            @Override
            public void onUi(CouponsEntity couponsEntity) {
                if (couponsEntity.getCode() == 200) {
                    if (couponsEntity.getData() != null) {
                        mData = couponsEntity.getData();
                        // Only the count is shown; the list itself opens from the coupon row.
                        tvCoupons.setText("有" + mData.size() + "张可用优惠券");
                    }
                } else {
                    ToastUtil.showToast(couponsEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    private void createOrder() {
        // The body sends the quantity, price, picked times, name and link as typed, the terms from
        // data, the shown payment after any coupon, and the coupon code.
        String createOrder = NetworkBridge.createOrder(etCount.getText().toString(), etGoodsPrice.getText().toString(),
                data.getCommission(), data.getRandom(), tvStartTime.getText().toString(), tvEndTime.getText().toString(), etGoodsName.getText().toString(),
                etGoodsUrl.getText().toString(), data.getUserId(), data.getPlatform(), tvActualPayment.getText().toString(), codeId);
        OkHttp3Utils.doPostJson(Api.CREATE_ORDER, createOrder, new GsonObjectCallback<CreateOrderEntity>() {
            @Override
            public void onUi(CreateOrderEntity orderEntity) {
                if (orderEntity.getCode() == 200) {
                    if (orderEntity.getData() != null) {
                        // On success the payment screen gets the new order id plus the seller's
                        // nickname and userId as a string; this screen stays open until the
                        // pay_result event.
                        Intent intent = new Intent(PlaceOrderActivity.this, PaymentOrderActivity.class);
                        intent.putExtra("orderId", orderEntity.getData().getOrderId());
                        intent.putExtra("nickName", PlaceOrderActivity.this.data.getNickName());
                        intent.putExtra("userId", PlaceOrderActivity.this.data.getUserId() + "");
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(orderEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_start_time:
                // The start picker ranges from the current minute to endYear and opens on now.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                customDatePicker = new CustomDatePicker(PlaceOrderActivity.this,
                        new CustomDatePicker.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                tvStartTime.setText(time);
                            }
                        }, now, endYear);
                customDatePicker.show(now);
                break;
            case R.id.layout_end_time:
                // The end picker opens only after a start time is chosen; the selected state
                // records whether one is.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    layoutEndTime.setSelected(false);
                } else {
                    layoutEndTime.setSelected(true);
                }
                if (layoutEndTime.isSelected()) {
                    String end = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                    seletTime = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
                    customDatePicker1 = new CustomDatePicker(PlaceOrderActivity.this,
                            new CustomDatePicker.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    try {
                                        Date startTime;
                                        // Both times are parsed with yyyy.MM.dd HH:mm; an
                                        // unparsable value is only logged and the end time is left
                                        // unchanged.
                                        startTime = seletTime.parse(tvStartTime.getText().toString());
                                        long aTime = 0;
                                        aTime = startTime.getTime();
                                        Date date2 = seletTime.parse(time);
                                        long b = date2.getTime();
                                        long eTime = (b - aTime) / 1000;
                                        // The gap must exceed 1800 seconds: start 10:00 with end
                                        // 10:30 gives exactly 1800 and is rejected, while 10:31
                                        // gives 1860 and is kept.
                                        if (eTime > 1800) {
                                            tvEndTime.setText(time);
                                        } else {
                                            ToastUtil.showToast("服务时间段应不小于30分钟");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, end, endYear);
                    customDatePicker1.show(end);
                }
                break;
            case R.id.tv_perform:
                // Without loaded terms the button does nothing; otherwise check shows the first
                // failing rule as a toast.
                if (data != null && check()) {
                    createOrder();
                }
                break;
            case R.id.layout_coupons:
                showCoupons(mData);
                break;
        }
    }

    /**
     * Checks in order: start time, end time, quantity, name, link, price present, price format,
     * then end time far enough ahead; returns false at the first failure.
     */
    private boolean check() {
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtil.showToast("请选择服务开启时间");
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtil.showToast("请选择服务结束时间");
            return false;
        }
        if (TextUtils.isEmpty(etCount.getText().toString())) {
            ToastUtil.showToast("输入需要完成的交易量");
            return false;
        }
        if (TextUtils.isEmpty(etGoodsName.getText().toString())) {
            ToastUtil.showToast("输入需要直播的商品完整名称");
            return false;
        }
        if (TextUtils.isEmpty(etGoodsUrl.getText().toString())) {
            ToastUtil.showToast("输入需要直播的商品链接");
            return false;
        }
        if (TextUtils.isEmpty(etGoodsPrice.getText().toString())) {
            ToastUtil.showToast("输入需要直播的商品单价");
            return false;
        }
        if (!pattern.matcher(etGoodsPrice.getText().toString()).matches()) {
            ToastUtil.showToast("商品单价不小于零");
            return false;
        }
        try {
            // Now is formatted and parsed back to drop seconds, then the end time must be at least
            // 1800 seconds later; exactly 1800 passes here.
            String format = seletTime.format(new Date());
            long currentTime = seletTime.parse(format).getTime();
            Date date2 = seletTime.parse(tvEndTime.getText().toString());
            long d2 = date2.getTime();
            long eTime = (d2 - currentTime) / 1000;
            if (eTime < 1800) {
                ToastUtil.showToast("服务时间段应不小于30分钟");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable end time blocks submitting.
            return false;
        }
        return true;
    }

    private void showCoupons(List<CouponsEntity.DataBean> list) {
        CouponsDialog couponsDialog = new CouponsDialog(this);
        couponsDialog.setList(list);
        couponsDialog.setCanceledOnTouchOutside(true);
        couponsDialog.setDialogCallback(new CouponsDialog.DialogCallback() {
            @Override
            public void onClickRadioButton(List<CouponsEntity.DataBean> list, ImageView imageView, int checkId) {
                // Each pick first resets to no coupon and the full subtotal, then applies the
                // checked entry.
                couponsDialog.dismiss();
                tvCoupons.setText("未选择优惠券");
                codeId = "";
                tvActualPayment.setText(xj);
                for (int i = 0; i < list.size(); i++) {
                    // If several entries report checked, the last one in the list sets the text,
                    // code and payment.
                    if (list.get(i).isChecked()) {
                        tvCoupons.setText("满" + list.get(i).getBase() + "减" + list.get(i).getQuota());
                        codeId = list.get(i).getCouponCode();
                        BigDecimal bigDecimal = new BigDecimal(xj);
                        // Payment is the subtotal minus the coupon quota: xj 20.00 with quota 5
                        // gives 15.00.
                        bigDecimal = bigDecimal.subtract(new BigDecimal(list.get(i).getQuota()));
                        tvActualPayment.setText(bigDecimal + "");
                    }
                }
            }
        });
        Window dialogWindow = couponsDialog.getWindow();
        // Anchored at the bottom with no padding and stretched to full width.
        dialogWindow.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        couponsDialog.show();
    }
}
