/*
 * Drives the order lists under Robolectric against the store that AppTest provides. Each test
 * seeds orders through Orders' server calls and store helpers, then opens the list as the merchant
 * or the online user, taps rows, and checks both the row text and the stored order. The helpers
 * chain together: orders opens the screen, tab selects a pager page and waits for its row count,
 * row scrolls to a position and waits until that holder shows the expected state, and tap and more
 * click inside the row. Seeding happens before orders() so that the first load of a tab already
 * sees the data.
 */
package com.norrerix.daiyu.order;

import static com.norrerix.daiyu.Orders.answer;
import static com.norrerix.daiyu.Orders.screen;
import static com.norrerix.daiyu.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.OrderActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.activity.RefundDetailActivity;
import com.norrerix.daiyu.activity.ResubmitActivity;
import com.norrerix.daiyu.adapter.OrderTabRecyclerAdapter;
import com.norrerix.daiyu.net.Api;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The order lists (OrderActivity, TabFragment, OrderTabRecyclerAdapter) and the actions on their rows. */
public class OrderListTest extends AppTest {

    private static OrderActivity orders(String phone) {
        // Sign-in comes before start so the activity opens, and makes its first requests, as that
        // user.
        signIn(phone);
        return start(OrderActivity.class);
    }

    /**
     * Taps the tab's title, lets the pager's scroll end (its frames, which no screen draws here, are run by hand;
     * the end drops the views of far tabs) and returns its list once it holds that many rows.
     */
    private static RecyclerView tab(OrderActivity a, int index, int rows) {
        // The TabLayout's first child holds the strip of titles, and the strip's children are the
        // titles in order, so index is also the pager position.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(0);
        ((ViewGroup) navigator.getChildAt(0)).getChildAt(index).performClick();
        ViewPager pager = a.findViewById(R.id.tab_viewpager);
        // Nothing draws frames here, so the clock is moved on and computeScroll is called by hand
        // twice to carry the smooth scroll to its end. The last idle then runs whatever the end of
        // the scroll posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // this finds the fragment at the tapped position.
        RecyclerView list = a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":" + index).getView().findViewById(R.id.recyclerView);
        // The wait is for an exact count, so rows = 0 proves the tab is empty, and a list that
        // kept old rows would never match.
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row once it is laid out with that state text. */
    private static View row(RecyclerView list, int i, String state) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first.
        list.scrollToPosition(i);
        idleUntil(() -> {
            // Each poll moves the main looper on by 20 ms so layout and binding can run. It also
            // requires no pending adapter updates, so the holder found is not about to be rebound
            // to other data.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            return h != null && !list.hasPendingAdapterUpdates() && state.equals(text(h.itemView, R.id.tv_order_state));
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
    }

    /** Taps the row's "more" and the popup's entry, which reads as given. */
    private static void more(View row, String entry) {
        // The popup has one entry, tv_cancel, whose label depends on the row's state; it is
        // checked before tapping so that a wrong action fails here.
        tap(row, R.id.layout_more);
        View popup = Orders.latestWindow();
        assertEquals(entry, text(popup, R.id.tv_cancel));
        tap(popup, R.id.tv_cancel);
    }

    @Test
    public void listOrdersByStatus() {
        String merchant = Orders.token(Orders.MERCHANT);
        String paid = null;
        // Twelve orders are placed and only the last is paid. It shows as row 0, so the list puts
        // the latest order first.
        for (int i = 0; i < 12; i++) {
            paid = Orders.place(merchant);
        }
        store.markPaid(paid, 1);

        OrderActivity m = orders(Orders.MERCHANT);
        // The first page holds 10 of the 12 orders.
        RecyclerView all = tab(m, 0, 10);
        View first = row(all, 0, "待接单");
        assertEquals("申请退款", text(first, R.id.tv_order_payment));
        // 150.00 is price 100 × 10 units × 15% commission, the same sum the place-order screen
        // shows for these inputs.
        assertEquals("总价 ¥150.00,优惠 ¥0.00", text(first, R.id.tv_order_total_price));
        assertEquals("付款", text(row(all, 1, "待付款"), R.id.tv_order_payment));
        // Scrolling past the end loads the next page, which brings the count to 12 (10 + 2).
        all.scrollBy(0, 100000);
        idleUntil(() -> all.getAdapter().getItemCount() == 12);
        // Tab 2 lists only the one paid order.
        row(tab(m, 2, 1), 0, "待接单");
        // Back from a far tab, the list is made again from page 0 and shows each order once.
        tab(m, 5, 0);
        tab(m, 0, 10);

        OrderActivity p = orders(Orders.ONLINE);
        // The online user sees only the paid order, and its button reads 接单 rather than the
        // merchant's 申请退款.
        View row = row(tab(p, 0, 1), 0, "待接单");
        assertEquals("接单", text(row, R.id.tv_order_payment));
        assertEquals("¥100.00/单价，10单,", text(row, R.id.tv_order_price));
        tab(p, 2, 0);
    }

    /**
     * The popup's cancel is confirmed with the dialog's left button. The row stays in the list
     * with the new state and a 再次下单 button, so the count is still 1.
     */
    @Test
    public void cancelUnpaidOrder() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        RecyclerView list = tab(orders(Orders.MERCHANT), 0, 1);
        more(row(list, 0, "待付款"), "取消订单");
        answer(R.id.tv_show_left);
        assertEquals("再次下单", text(row(list, 0, "已取消"), R.id.tv_order_payment));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(8, store.order(id).type);
    }

    /**
     * On a paid order, the payment button (申请退款) asks for a refund once it is confirmed with the
     * left button. Opening the row starts the merchant detail, whose perform button then withdraws
     * the request after a right-button confirmation, and the stored type returns to 2.
     */
    @Test
    public void askForRefundAndWithdrawIt() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        store.markPaid(id, 1);
        OrderActivity a = orders(Orders.MERCHANT);
        RecyclerView list = tab(a, 0, 1);
        tap(row(list, 0, "待接单"), R.id.tv_order_payment);
        answer(R.id.tv_show_left);
        tap(row(list, 0, "待处理"), R.id.layout_order);
        assertEquals(12, store.order(id).type);

        // Robolectric does not run the Intent, so the recorded Intent is taken from the list
        // activity and the detail is built from it.
        OrderMerchantDetail d = start(OrderMerchantDetail.class, nextStarted(a, OrderMerchantDetail.class));
        idleUntil(() -> "撤销退款".equals(screen(d, R.id.tv_order_detail_perform)));
        assertEquals("等待网红处理", screen(d, R.id.tv_order_state));
        click(d, R.id.tv_order_detail_perform);
        answer(R.id.tv_show_right);
        idleUntil(() -> "等待网红接单".equals(screen(d, R.id.tv_order_state)));
        assertEquals("申请退款", screen(d, R.id.tv_order_detail_perform));
        assertEquals(2, store.order(id).type);
    }

    @Test
    public void refundLeftUnansweredGoesToTheProviderAndIsReturned() {
        String merchant = Orders.token(Orders.MERCHANT);
        String id = Orders.place(merchant);
        store.markPaid(id, 1);
        Orders.get(Api.APPLY_FOR_REFUND, merchant, "orderId", id);
        // 25 × 3600 × 1000 = 90,000,000 ms, moved back from the last update.
        store.order(id).updatedAt -= 25 * 3600 * 1000L; // the countdown to 订单自动退款 has run out
        OrderActivity a = orders(Orders.MERCHANT);
        tap(row(tab(a, 0, 1), 0, "退款中"), R.id.layout_order);
        Intent detail = nextStarted(a, OrderMerchantDetail.class);
        OrderMerchantDetail refunding = start(OrderMerchantDetail.class, detail);
        idleUntil(() -> "退款中".equals(screen(refunding, R.id.tv_order_state)));

        store.markRefunded(id);
        // The same Intent is started again so that the second detail loads the order after
        // markRefunded has changed the store.
        OrderMerchantDetail refunded = start(OrderMerchantDetail.class, detail);
        idleUntil(() -> "已退款".equals(screen(refunded, R.id.tv_order_state)));
        click(refunded, R.id.rl_layout_refund);
        RefundDetailActivity r = start(RefundDetailActivity.class, nextStarted(refunded, RefundDetailActivity.class));
        assertEquals("退款成功", screen(r, R.id.tv_order_state));
        assertEquals(10, store.order(id).type);
    }

    /**
     * The newer order, paid second, is row 0. Taking it (right button) turns its button into 完成
     * and sets type 3. Refusing the older one through the popup (left button) leaves it in the
     * list as 已取消 with type 8.
     */
    @Test
    public void takeOrRefuseNewOrder() {
        String merchant = Orders.token(Orders.MERCHANT);
        String older = Orders.place(merchant);
        String newer = Orders.place(merchant);
        store.markPaid(older, 1);
        store.markPaid(newer, 2);
        RecyclerView list = tab(orders(Orders.ONLINE), 0, 2);
        tap(row(list, 0, "待接单"), R.id.tv_order_payment);
        answer(R.id.tv_show_right);
        assertEquals("完成", text(row(list, 0, "待完成"), R.id.tv_order_payment));
        more(row(list, 1, "待接单"), "拒绝接单");
        answer(R.id.tv_show_left);
        row(list, 1, "已取消");
        assertEquals(3, store.order(newer).type);
        assertEquals(8, store.order(older).type);
    }

    @Test
    public void finishOrderWithActualCount() {
        String id = Orders.place(Orders.token(Orders.MERCHANT));
        store.markPaid(id, 1);
        // ORDERS_RECEIVING, called as the online user, puts the order into 待完成 before the list
        // opens.
        Orders.get(Api.ORDERS_RECEIVING, Orders.token(Orders.ONLINE), "orderId", id);
        OrderActivity a = orders(Orders.ONLINE);
        RecyclerView list = tab(a, 0, 1);
        tap(row(list, 0, "待完成"), R.id.tv_order_payment);
        Intent request = nextStarted(a, ResubmitActivity.class);
        ResubmitActivity r = start(ResubmitActivity.class, request);
        assertEquals("¥150.00", screen(r, R.id.tv_price));

        // 11 is above the order's 10 units, so the screen refuses it with a toast and stays open;
        // 8 is accepted.
        type(r, R.id.et_number, "11");
        click(r, R.id.tv_order_detail_perform);
        assertEquals("实际交易量不能大于实际单数", ShadowToast.getTextOfLatestToast());
        type(r, R.id.et_number, "8");
        click(r, R.id.tv_order_detail_perform);
        idleUntil(r::isFinishing);
        // Robolectric does not hand a finished activity's result back on its own, so it is passed
        // by hand. The list then shows the row as 待确认, still a single row.
        shadowOf(a).receiveResult(request, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        row(list, 0, "待确认");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(4, store.order(id).type);
        assertEquals(8, store.order(id).actualNumber);
    }

    @Test
    public void orderAgainFromDoneCancelledOrRefunded() {
        String merchant = Orders.token(Orders.MERCHANT);
        String online = Orders.token(Orders.ONLINE);
        String done = Orders.place(merchant);
        String cancelled = Orders.place(merchant);
        String refunded = Orders.place(merchant);
        for (String id : new String[] {done, refunded}) {
            store.markPaid(id, 1);
            Orders.get(Api.ORDERS_RECEIVING, online, "orderId", id);
            Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", id, "favorableNumber", "10");
        }
        Orders.get(Api.ORDER_PERFORM_MERCHANT, merchant, "orderId", done);
        Orders.get(Api.CANCEL_ORDER, merchant, "orderId", cancelled);
        Orders.form(Api.COMPLAIN, merchant, "orderId", refunded, "content", "销量造假");
        Orders.form(Api.ORDERS_REVERT, online, "orderId", refunded, "content", "数据真实");
        // The complaint is judged in the merchant's favour, so that order ends as 已退款.
        store.judgeComplaint(refunded, 10, "退款给商家");

        OrderActivity a = orders(Orders.MERCHANT);
        RecyclerView list = tab(a, 0, 3);
        String[] states = {"已退款", "已取消", "已完成"};
        for (int i = 0; i < 3; i++) {
            View row = row(list, i, states[i]);
            assertEquals("再次下单", text(row, R.id.tv_order_payment));
            tap(row, R.id.tv_order_payment);
            assertEquals(1, nextStarted(a, OnLineDetailActivity.class).getIntExtra("userId", -1));
        }
    }

    /**
     * The complained order is placed first and the unpaid one after it, so the unpaid order is row
     * 0 and the complaint is row 1, which shows tv_order_negotiate.
     */
    @Test
    public void rowsFillTheListAndAReusedRowDropsTheComplaintButtons() {
        String merchant = Orders.token(Orders.MERCHANT);
        String online = Orders.token(Orders.ONLINE);
        String complained = Orders.place(merchant);
        store.markPaid(complained, 1);
        Orders.get(Api.ORDERS_RECEIVING, online, "orderId", complained);
        Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", complained, "favorableNumber", "10");
        Orders.form(Api.COMPLAIN, merchant, "orderId", complained, "content", "销量造假");
        Orders.place(merchant);
        RecyclerView list = tab(orders(Orders.MERCHANT), 0, 2);
        View row = row(list, 1, "投诉");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getLayoutParams().width);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_order_negotiate).getVisibility());
        // The holder is bound to the unpaid order, as when it is reused on scrolling.
        ((OrderTabRecyclerAdapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), 0);
        assertEquals("待付款", text(row, R.id.tv_order_state));
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_negotiate).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_backout).getVisibility());
    }

    /**
     * For the online user, a paid order with a refund asked shows as 售后. Its button opens
     * OrderOnLineDetail with the order's id.
     */
    @Test
    public void refundAskedOpensTheDetailForTheOnline() {
        String merchant = Orders.token(Orders.MERCHANT);
        String id = Orders.place(merchant);
        store.markPaid(id, 1);
        Orders.get(Api.APPLY_FOR_REFUND, merchant, "orderId", id);
        OrderActivity a = orders(Orders.ONLINE);
        tap(row(tab(a, 0, 1), 0, "售后"), R.id.tv_order_payment);
        assertEquals(id, nextStarted(a, OrderOnLineDetail.class).getStringExtra("orderId"));
    }
}
