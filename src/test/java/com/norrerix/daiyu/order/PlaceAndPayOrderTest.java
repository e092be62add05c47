/*
 * Drives the merchant's place-order screen and the payment screens under Robolectric, checking the
 * sums shown and what the store records. placeOrderScreen opens the form from the profile of user
 * 1 and waits for the commission to load. pick, tapFirstCoupon and fillInAndSubmit then work its
 * dialogs and fields. paymentScreen seeds an order through the server and opens payment for it,
 * and weChatAnswers delivers a WeChat result the way the SDK's channel would. Sums follow price ×
 * count × 15% commission, less any coupon.
 */
package com.norrerix.daiyu.order;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.PaymentOrderActivity;
import com.norrerix.daiyu.activity.PaymentResultActivity;
import com.norrerix.daiyu.activity.PlaceOrderActivity;
import com.norrerix.daiyu.server.Store;
import com.norrerix.daiyu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** Placing an order (PlaceOrderActivity) and paying it (PaymentOrderActivity, PaymentResultActivity). */
public class PlaceAndPayOrderTest extends AppTest {

    /** Opens the time row's picker, picks the time that many minutes from now and confirms it. */
    private static void pick(PlaceOrderActivity a, int row, int minutes) {
        // The target time is now plus minutes. Its date and its hour and minute are copied into
        // the dialog's pickers before confirming.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.dp_picker_date)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker t = d.findViewById(R.id.tp_picker_time);
        t.setHour(c.get(Calendar.HOUR_OF_DAY));
        t.setMinute(c.get(Calendar.MINUTE));
        d.findViewById(R.id.tv_picker_confirm).performClick();
    }

    /** The merchant's place-order screen, opened from the profile of the 网红 1. */
    private static PlaceOrderActivity placeOrderScreen() {
        signIn(Orders.MERCHANT);
        // userId is given as an int extra here, while paymentScreen passes the String "1".
        OnLineDetailActivity profile = start(OnLineDetailActivity.class, new Intent().putExtra("userId", 1));
        click(profile, R.id.tv_place_order);
        PlaceOrderActivity a = start(PlaceOrderActivity.class, nextStarted(profile, PlaceOrderActivity.class));
        // Waiting for the commission text makes sure the online user's data has arrived; the total
        // and the coupons depend on it.
        idleUntil(() -> "15%佣/单".equals(screen(a, R.id.tv_commission)));
        return a;
    }

    /** Opens the coupon dialog, taps its first coupon (a checked one is unchecked) and confirms. */
    private static void tapFirstCoupon(PlaceOrderActivity a) {
        click(a, R.id.layout_coupons);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView coupons = d.findViewById(R.id.recyclerView);
        // The dialog's list is never laid out by a screen here. It is measured and laid out by
        // hand so that the holder at position 0 exists to be tapped.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.findViewById(R.id.tv_order_detail_perform).performClick();
    }

    /** Picks the times, fills the goods' name and link and taps 下单. */
    private static void fillInAndSubmit(PlaceOrderActivity a) {
        pick(a, R.id.layout_start_time, 60);
        pick(a, R.id.layout_end_time, 180);
        type(a, R.id.et_goods_name, "春季连衣裙");
        type(a, R.id.et_goods_url, "https://shop.example/item/1");
        click(a, R.id.tv_perform);
    }

    /** The payment screen as PlaceOrderActivity opens it, for a new order (150.00 to pay). */
    private static PaymentOrderActivity paymentScreen() {
        // The order is placed through the server first, so the payment screen loads a real id with
        // 150.00 to pay.
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        signIn(Orders.MERCHANT);
        PaymentOrderActivity p = start(PaymentOrderActivity.class, new Intent()
                .putExtra("orderId", id).putExtra("nickName", "小鱼主播").putExtra("userId", "1"));
        idleUntil(() -> "150.00".equals(screen(p, R.id.tv_money)));
        return p;
    }

    /** WeChat's answer to a payment: WeChat starts WXPayEntryActivity through the SDK's channel. */
    private static void weChatAnswers(int errCode) {
        // errCode is the result under test: 0 is taken as success and -2 as cancel in the tests
        // below.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.norrerix.daiyu";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        // The response is written into the bundle the way the SDK reads it back in
        // WXPayEntryActivity.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts the activity. The recorded Intent is taken and the activity
        // built from it, and the activity must finish once it has handled the response.
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get().isFinishing());
    }

    /**
     * 100 × 10 × 15% = 150.00. Two coupons apply, and taking the first (满100减10) leaves 140.00.
     * That is the favorablePrice stored with the new order, whose startTime is the text the form
     * shows.
     */
    @Test
    public void placeOrder() {
        PlaceOrderActivity a = placeOrderScreen();
        type(a, R.id.et_goods_price, "100");
        type(a, R.id.et_count, "10");
        idleUntil(() -> "有2张可用优惠券".equals(screen(a, R.id.tv_coupons)));
        assertEquals("150.00元", screen(a, R.id.tv_total_price));
        tapFirstCoupon(a);
        assertEquals("满100减10", screen(a, R.id.tv_coupons));
        assertEquals("140.00", screen(a, R.id.tv_actual_payment));

        fillInAndSubmit(a);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = nextStarted(a, PaymentOrderActivity.class);
        Store.Order o = store.order(pay.getStringExtra("orderId"));
        assertEquals(1, o.type);
        assertEquals(screen(a, R.id.tv_start_time), o.startTime);
        assertEquals("140.00", o.favorablePrice.toPlainString());
    }

    /**
     * A second tap on the same coupon unchecks it, so the payment returns to 150.00. After it is
     * checked again, changing the count to 20 drops it: 100 × 20 × 15% = 300.00, and that is what
     * is stored.
     */
    @Test
    public void placeOrderDropsTheCouponWhenItIsUncheckedOrTheAmountChanges() {
        PlaceOrderActivity a = placeOrderScreen();
        type(a, R.id.et_goods_price, "100");
        type(a, R.id.et_count, "10");
        idleUntil(() -> "有2张可用优惠券".equals(screen(a, R.id.tv_coupons)));
        tapFirstCoupon(a);
        tapFirstCoupon(a);
        assertEquals("未选择优惠券", screen(a, R.id.tv_coupons));
        assertEquals("150.00", screen(a, R.id.tv_actual_payment));

        tapFirstCoupon(a);
        type(a, R.id.et_count, "20");
        assertEquals("300.00", screen(a, R.id.tv_actual_payment));
        fillInAndSubmit(a);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("300.00", store.order(nextStarted(a, PaymentOrderActivity.class).getStringExtra("orderId")).favorablePrice.toPlainString());
    }

    /**
     * A lone "." is not yet a number, so the total stays hidden while the count still updates. 0.5
     * × 5 × 15% = 0.375, shown as 0.38元.
     */
    @Test
    public void placeOrderTakesAPriceStartingWithAPoint() {
        PlaceOrderActivity a = placeOrderScreen();
        type(a, R.id.et_count, "10");
        type(a, R.id.et_goods_price, ".");
        assertEquals(View.GONE, a.findViewById(R.id.tv_total_price).getVisibility());
        type(a, R.id.et_count, "5");
        assertEquals("数量：5", screen(a, R.id.tv_count));
        type(a, R.id.et_goods_price, "0.5");
        assertEquals("0.38元", screen(a, R.id.tv_total_price));
    }

    /**
     * Opening the form for the merchant's own id gets the 网红不存在 toast. The count still shows, but
     * without the online user's data there is no total, and submitting starts nothing and places
     * no order.
     */
    @Test
    public void placeOrderWithoutTheOnlinesDataTakesACountAndPriceButPlacesNothing() {
        signIn(Orders.MERCHANT);
        PlaceOrderActivity a = start(PlaceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class).putExtra("userId", store.user(Orders.MERCHANT).id));
        idleUntilToast("网红不存在");
        type(a, R.id.et_goods_price, "100");
        type(a, R.id.et_count, "10");
        assertEquals("数量：10", screen(a, R.id.tv_count));
        assertEquals(View.GONE, a.findViewById(R.id.tv_total_price).getVisibility());
        fillInAndSubmit(a);
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertTrue(store.orders().isEmpty());
    }

    @Test
    public void placeOrderRefusesAnEndTooCloseToOrBeforeTheStart() {
        PlaceOrderActivity a = placeOrderScreen();
        pick(a, R.id.layout_start_time, 60);
        pick(a, R.id.layout_end_time, 80);
        assertEquals("服务时间段应不小于30分钟", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pick(a, R.id.layout_end_time, 30);
        assertEquals("服务时间段应不小于30分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen(a, R.id.tv_end_time));
    }

    /**
     * The countdown text starts at 23:59 and keeps a fixed format, so after 5 s it compares lower
     * as a string.
     */
    @Test
    public void payOrder() {
        PaymentOrderActivity p = paymentScreen();
        String id = p.getIntent().getStringExtra("orderId");
        assertEquals("小鱼主播   ID 1", screen(p, R.id.tv_nickname_userId));
        String left = screen(p, R.id.timerView);
        assertTrue(left.startsWith("23:59:"));
        // The Alipay SDK takes a call within 3 s of boot for a repeat; the emulated clock is moved past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen(p, R.id.timerView).compareTo(left) < 0);

        // Alipay, the default: its SDK finds no Alipay app or server here and answers a failure.
        click(p, R.id.tv_perform);
        // The wait is run a second time if the first runs out, since the Alipay SDK gives up only
        // after its own waits.
        try {
            idleUntilToast("支付失败");
        } catch (AssertionError slow) {
            idleUntilToast("支付失败"); // the SDK gives up after its own waits, some seconds here
        }
        assertFalse(p.isFinishing());
        // WeChat: its SDK finds no WeChat app here, so the request is not sent.
        click(p, R.id.img_wx);
        click(p, R.id.tv_perform);
        idleUntilToast("not supported");

        // A WeChat success closes the payment screen and opens the result. The stored type stays
        // 1, and markPaid before 去查看 lets the detail show the order as waiting to be taken.
        weChatAnswers(0);
        assertTrue(p.isFinishing());
        PaymentResultActivity r = start(PaymentResultActivity.class, nextStarted(p, PaymentResultActivity.class));
        assertEquals("支付成功，等待网红接单", screen(r, R.id.tv_content));
        assertEquals(1, store.order(id).type);
        store.markPaid(id, 2);
        click(r, R.id.tv_tosee);
        assertTrue(r.isFinishing());
        OrderMerchantDetail d = start(OrderMerchantDetail.class, nextStarted(r, OrderMerchantDetail.class));
        idleUntil(() -> "等待网红接单".equals(screen(d, R.id.tv_order_state)));
    }

    /**
     * The store marks the order paid after the screen has loaded. Alipay, WeChat and a fresh start
     * of the screen each then show the server's refusal, and the toasts are reset between them so
     * each wait sees a new one.
     */
    @Test
    public void payingAnOrderPaidMeanwhileShowsTheServersRefusal() {
        PaymentOrderActivity p = paymentScreen();
        store.markPaid(p.getIntent().getStringExtra("orderId"), 1);
        click(p, R.id.tv_perform);
        idleUntilToast("订单已支付或已取消");
        ShadowToast.reset();
        click(p, R.id.img_wx);
        click(p, R.id.tv_perform);
        idleUntilToast("订单已支付或已取消");
        ShadowToast.reset();
        start(PaymentOrderActivity.class, p.getIntent());
        idleUntilToast("订单已支付或已取消");
    }

    /**
     * The wallet dialog shows the masked phone, and close dismisses it. A WeChat cancel (-2) then
     * shows a toast and a failure result without 去查看. Its 重新支付 reopens payment for the same order,
     * whose type is still 1.
     */
    @Test
    public void payOrderCancelledOrByWallet() {
        PaymentOrderActivity p = paymentScreen();
        click(p, R.id.img_wallet);
        click(p, R.id.tv_perform);
        Dialog wallet = ShadowDialog.getLatestDialog();
        assertEquals("验证码将发送至 130****0000", Orders.text(wallet.getWindow().getDecorView(), R.id.tv_payment_phone));
        wallet.findViewById(R.id.tv_payment_close).performClick();
        assertFalse(wallet.isShowing());

        weChatAnswers(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        PaymentResultActivity r = start(PaymentResultActivity.class, nextStarted(p, PaymentResultActivity.class));
        assertEquals("支付失败，请您重新支付", screen(r, R.id.tv_content));
        assertEquals(View.GONE, r.findViewById(R.id.tv_tosee).getVisibility());
        click(r, R.id.to_pay);
        PaymentOrderActivity again = start(PaymentOrderActivity.class, nextStarted(r, PaymentOrderActivity.class));
        idleUntil(() -> "150.00".equals(screen(again, R.id.tv_money)));
        assertEquals(1, store.orders().get(0).type);
    }
}
