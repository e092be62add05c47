package com.norrerix.daiyu.aftersale;

import static com.norrerix.daiyu.Orders.MERCHANT;
import static com.norrerix.daiyu.Orders.ONLINE;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.net.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Orders brought to the status a job starts from through the server's routes (Orders), and the order screens
 * opened as the order list opens them.
 */
abstract class OrderSteps extends AppTest {

    /** 网红 finished at the full count (4). */
    static final int FINISHED = 0;
    /** The merchant asked for after-sale at 6 (6). */
    static final int AFTER_SALE = 1;
    /** The 网红 refused the 6 (4, with an after-sale time). */
    static final int REFUSED = 2;
    /** The merchant complained with a text and one picture (7). */
    static final int COMPLAINED = 3;
    /** The 网红 answered with a text and two pictures (11). */
    static final int ANSWERED = 4;

    /**
     * An order of 10 at ¥20.00 with the 网红's 15% (¥30.00), placed by the merchant and paid (Alipay), taken and
     * finished at 10 by the 网红, then taken the given number of steps further. The test signs in after.
     */
    static String order(int steps) {
        // Every route below needs a token, so both users are signed in first.
        String merchant = Orders.token(MERCHANT);
        String online = Orders.token(ONLINE);
        String id = Orders.place(merchant, "10", "20.00");
        store.markPaid(id, 1);
        Orders.get(Api.ORDERS_RECEIVING, online, "orderId", id);
        Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", id, "favorableNumber", "10");
        // The steps are cumulative: each level runs all lower ones, so the constants must stay in
        // this increasing order.
        if (steps >= AFTER_SALE) {
            Orders.get(Api.AFTER_SALE, merchant, "orderId", id, "favorableNumber", "6");
        }
        if (steps >= REFUSED) {
            Orders.get(Api.ORDERS_REFUSED, online, "orderId", id);
        }
        if (steps >= COMPLAINED) {
            // One picture from the merchant and two from the 网红; the negotiation record checks
            // these counts.
            Orders.form(Api.COMPLAIN, merchant, new File[] {png()}, "orderId", id, "content", "网红实际只带货6单");
        }
        if (steps >= ANSWERED) {
            Orders.form(Api.ORDERS_REVERT, online, new File[] {png(), png()}, "orderId", id, "content", "直播回放显示成交10单");
        }
        return id;
    }

    /** The merchant's order detail as the list opens it, once loaded. */
    static ActivityController<OrderMerchantDetail> merchantDetail(String id) {
        return detail(OrderMerchantDetail.class, id);
    }

    /** The 网红's order detail as the list opens it, once loaded. */
    static ActivityController<OrderOnLineDetail> onlineDetail(String id) {
        return detail(OrderOnLineDetail.class, id);
    }

    private static <T extends Activity> ActivityController<T> detail(Class<T> cls, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", id);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Loading is asynchronous; the order id on screen marks the detail as loaded.
        idleUntil(() -> id.equals(screen(controller.get(), R.id.tv_orderId)));
        return controller;
    }

    /** Back on the detail from a screen it started: it reloads on resume; waits for the status text. */
    static void backTo(ActivityController<? extends Activity> detail, String state) {
        // Pausing and resuming is what makes the detail reload.
        detail.pause().resume();
        idleUntil(() -> state.equals(screen(detail.get(), R.id.tv_order_state)));
    }

    /** Taps a view that is on screen. */
    static void tap(Activity activity, int id) {
        // A tap on a hidden view fails here instead of clicking something the user could not
        // reach.
        assertTrue(activity.findViewById(id).isShown());
        click(activity, id);
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The right-hand button of the latest ShowDialog; asserts its label. */
    static void confirm(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView right = dialog.findViewById(R.id.tv_show_right);
        assertEquals(label, right.getText().toString());
        right.performClick();
    }

    /** The list's rows, laid out on a tall screen. */
    static List<View> rows(RecyclerView list) {
        // A 720 × 20000 layout binds every row as a child; a short list view creates only the rows
        // that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
