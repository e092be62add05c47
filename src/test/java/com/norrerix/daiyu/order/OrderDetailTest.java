/*
 * Tests the order detail screens of both sides on one order placed through Orders, with the store
 * answering as the server. The order moves through the states by store calls, by direct API calls
 * made with a user's token, or by taps on the screen. The screen is then resumed or reopened to
 * show each new state. Every test places its own order, signs in as the side under test, and opens
 * the detail with the order id in the "orderId" extra.
 */
package com.norrerix.daiyu.order;

import static com.norrerix.daiyu.Orders.answer;
import static com.norrerix.daiyu.Orders.dialogMessage;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.activity.PaymentOrderActivity;
import com.norrerix.daiyu.net.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The order details of the merchant (OrderMerchantDetail) and of the 网红 (OrderOnLineDetail). */
public class OrderDetailTest extends AppTest {

    /**
     * Returns the visibility of the view with the given id, so the tests can compare it to the
     * View constants.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void merchantOrderDetail() {
        // The merchant places the order through the API, so the order exists before the screen
        // opens.
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        signIn(Orders.MERCHANT);
        ActivityController<OrderMerchantDetail> c = Robolectric.buildActivity(OrderMerchantDetail.class,
                new Intent().putExtra("orderId", id)).setup();
        OrderMerchantDetail d = c.get();
        idleUntil(() -> "等待商家付款".equals(screen(d, R.id.tv_order_state)));
        assertEquals("付款", screen(d, R.id.tv_order_detail_perform));
        // The countdown is just under a day when the screen opens, so only its leading digits are
        // checked.
        assertTrue(screen(d, R.id.timerView).startsWith("23:59:"));
        assertEquals("¥100.00/单价，10单，15%佣/单", screen(d, R.id.tv_order_detail_rate));
        // Worked: ¥100.00 × 10 orders × 15% gives the ¥150.00 total; with no discount, the amount
        // paid is also ¥150.00.
        assertEquals("总价 ¥150.00，优惠 ¥0.00  实付款 ", screen(d, R.id.tv_order_detail_zong_price));
        assertEquals("¥150.00", screen(d, R.id.tv_orderdetail_actual_price));
        assertEquals(View.VISIBLE, shown(d, R.id.img_order_detail_more));
        click(d, R.id.tv_order_detail_perform);
        // Paying starts the payment screen with the same order id.
        assertEquals(id, nextStarted(d, PaymentOrderActivity.class).getStringExtra("orderId"));

        // The store marks the order paid; then the online user takes it and finishes it with 8
        // orders through the API, without any screen.
        store.markPaid(id, 1);
        String online = Orders.token(Orders.ONLINE);
        Orders.get(Api.ORDERS_RECEIVING, online, "orderId", id);
        Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", id, "favorableNumber", "8");
        // Resuming makes the detail reload from the server and show the new state.
        c.pause().resume();
        idleUntil(() -> "等待商家确认".equals(screen(d, R.id.tv_order_state)));
        assertEquals("确认完成", screen(d, R.id.tv_order_detail_perform));
        assertEquals("8单", screen(d, R.id.tv_bill));
        // Worked: ¥100.00 × 8 × 15% = ¥120.00 payable, and ¥150.00 − ¥120.00 = ¥30.00 refund.
        assertEquals("应付款 ¥120.00，优惠 ¥0.00  退款金额 ", screen(d, R.id.tv_price));
        assertEquals("¥30.00", screen(d, R.id.tv_price1));
        assertEquals(View.VISIBLE, shown(d, R.id.rl_layout_sell));
    }

    @Test
    public void onlineOrderDetailTakeAndFinish() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        store.markPaid(id, 1);
        signIn(Orders.ONLINE);
        OrderOnLineDetail d = start(OrderOnLineDetail.class, new Intent().putExtra("orderId", id));
        idleUntil(() -> "等待网红接单".equals(screen(d, R.id.tv_order_state)));
        assertEquals("接单", screen(d, R.id.tv_order_detail_perform));
        assertEquals("海风服饰", screen(d, R.id.tv_order_detail_name));
        assertEquals("总价 ¥150.00，优惠 ¥0.00  实收款 ", screen(d, R.id.tv_order_detail_zong_price));
        click(d, R.id.tv_order_detail_perform);
        // Taking the order asks for confirmation in a dialog; its right button accepts.
        answer(R.id.tv_show_right);
        idleUntil(() -> "等待网红完成".equals(screen(d, R.id.tv_order_state)));
        assertEquals("完成", screen(d, R.id.tv_order_detail_perform));
        assertEquals(View.VISIBLE, shown(d, R.id.ll_bt_layout));

        type(d, R.id.et_count, "11");
        click(d, R.id.tv_order_detail_perform);
        // 11 is more than the 10 ordered, so the screen refuses it with a toast before asking the
        // server.
        assertEquals("实际交易量不能大于实际单数", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_count, "8");
        click(d, R.id.tv_order_detail_perform);
        assertEquals("订单完成后等待商家确认", dialogMessage());
        answer(R.id.tv_show_right);
        idleUntil(() -> "等待商家确认".equals(screen(d, R.id.tv_order_state)));
        assertEquals(View.GONE, shown(d, R.id.rl_layout_bottom));
        assertEquals("8单", screen(d, R.id.tv_bill));
        assertEquals("应收款 ¥120.00，优惠 ¥0.00  退款金额 ", screen(d, R.id.tv_price));
        // The store now has the finished order and its actual count of 8.
        assertEquals(4, store.order(id).type);
        assertEquals(8, store.order(id).actualNumber);
    }

    @Test
    public void confirmFinishedOrder() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        store.markPaid(id, 1);
        String online = Orders.token(Orders.ONLINE);
        Orders.get(Api.ORDERS_RECEIVING, online, "orderId", id);
        Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", id, "favorableNumber", "8");
        signIn(Orders.MERCHANT);
        OrderMerchantDetail d = start(OrderMerchantDetail.class, new Intent().putExtra("orderId", id));
        idleUntil(() -> "确认完成".equals(screen(d, R.id.tv_order_detail_perform)));
        click(d, R.id.tv_order_detail_perform);
        // The merchant must confirm in a dialog before the money goes to the online user.
        assertEquals("订单确认完成，订单钱款自动支付给 网红。", dialogMessage());
        answer(R.id.tv_show_right);
        idleUntil(() -> "已完成".equals(screen(d, R.id.tv_order_state)));
        assertEquals("再次下单", screen(d, R.id.tv_order_detail_perform));
        assertEquals(View.GONE, shown(d, R.id.layout_time));
        assertEquals(5, store.order(id).type);
        // The online user receives ¥120.00, the amount for 8 orders at ¥100.00 and 15%.
        assertEquals("120.00", store.user(Orders.ONLINE).balance.toPlainString());
        assertEquals("380.00", store.user(Orders.MERCHANT).balance.toPlainString());
    }

    /** The chat is tapped while the server, held by the test, has not answered the detail yet. */
    @Test
    public void chatTappedBeforeTheDetailIsIn() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        store.markPaid(id, 1);
        Intent intent = new Intent().putExtra("orderId", id);
        signIn(Orders.MERCHANT);
        // While the test holds the store's lock, the server cannot answer the detail, so the chat
        // is tapped before any order data arrives and opens nothing.
        synchronized (store) {
            OrderMerchantDetail m = start(OrderMerchantDetail.class, intent);
            click(m, R.id.tv_chat);
            assertNull(shadowOf(m).getNextStartedActivity());
        }
        // The same is checked for the online side; the second sign-in switches the user before its
        // screen opens.
        signIn(Orders.ONLINE);
        OrderOnLineDetail p;
        synchronized (store) {
            p = start(OrderOnLineDetail.class, intent);
            click(p, R.id.tv_chat);
            assertNull(shadowOf(p).getNextStartedActivity());
        }
        // Once the lock is released, the detail that was held back arrives.
        idleUntil(() -> "等待网红接单".equals(screen(p, R.id.tv_order_state)));
    }

    @Test
    public void onlineRefusesNewOrderOnDetail() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        store.markPaid(id, 1);
        signIn(Orders.ONLINE);
        OrderOnLineDetail d = start(OrderOnLineDetail.class, new Intent().putExtra("orderId", id));
        idleUntil(() -> "等待网红接单".equals(screen(d, R.id.tv_order_state)));
        click(d, R.id.img_order_detail_more);
        // The cancel entry is in the window the more button opens, and the left button of the next
        // dialog is the one pressed.
        Orders.latestWindow().findViewById(R.id.tv_cancel).performClick();
        answer(R.id.tv_show_left);
        idleUntil(() -> "已取消".equals(screen(d, R.id.tv_order_state)));
        assertEquals(View.GONE, shown(d, R.id.rl_layout_bottom));
        // The cancelled order is stored with type 8, and the screen hides its bottom actions.
        assertEquals(8, store.order(id).type);
    }
}
