/*
 * Robolectric tests drive the wallet, transaction-record, Alipay withdrawal and coupon screens,
 * seeding orders through Orders and reading balances and SMS codes back from store. Each test
 * places paid orders with paidOrder, signs in or opens the my tab, and then starts each activity
 * from the intent the screen before it fired. It waits with idleUntil for asynchronous loads
 * before asserting on view text. The helpers bind list rows off screen, wait for an activity start
 * that follows network work, and swap the HTTP client for one whose every request fails.
 */
package com.norrerix.daiyu.wallet;

import static com.norrerix.daiyu.Orders.MERCHANT;
import static com.norrerix.daiyu.Orders.ONLINE;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.DealingSlipActivity;
import com.norrerix.daiyu.activity.DiscountCouponActivity;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.ProtocolActivity;
import com.norrerix.daiyu.activity.TiXianWayActivity;
import com.norrerix.daiyu.activity.WalletActivity;
import com.norrerix.daiyu.activity.ZFBTiXianActivity;
import com.norrerix.daiyu.activity.ZFBVerifyActivity;
import com.norrerix.daiyu.activity.ZFBsuccessfulActivity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.OkHttp3Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;


public class WalletTest extends AppTest {

    @Test
    public void walletShowsBalanceAndForTheMerchantTheSettlementAmount() {
        // two orders the 网红 has done: one the merchant settled (the 网红's balance), one waiting for the
        // merchant (the settlement amount)
        String merchant = Orders.token(MERCHANT);
        // Each token picks which side, merchant or 网红, makes the order calls below.
        String online = Orders.token(ONLINE);
        String settled = paidOrder(merchant, "200");
        String waiting = paidOrder(merchant, "100");
        // The 网红 accepts and completes both orders, so both then wait on the merchant, who settles
        // only the 200 one.
        for (String orderId : new String[] {settled, waiting}) {
            Orders.get(Api.ORDERS_RECEIVING, online, "orderId", orderId);
            Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", orderId, "favorableNumber", "1");
        }
        Orders.get(Api.ORDER_PERFORM_MERCHANT, merchant, "orderId", settled);

        HomeActivity home = openMyTab(MERCHANT, "商家").get();
        click(home, R.id.tv_my_wallet);
        WalletActivity wallet = start(WalletActivity.class, nextStarted(home, WalletActivity.class));
        // The settlement amount is the 15% commission of the still-waiting 100 order, 15.00, and
        // the withdrawable amount equals the balance. Both arrive asynchronously, so the test
        // idles until both show.
        idleUntil(() -> "15.00".equals(screen(wallet, R.id.tv_js)) && "350.00".equals(screen(wallet, R.id.tv_tx)));
        assertEquals("350.00", screen(wallet, R.id.tv_remainder));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_merchant).getVisibility());
        // Which of the two layouts shows depends on the signed-in role.
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_online).getVisibility());

        home = openMyTab(ONLINE, "网红").get();
        click(home, R.id.tv_my_wallet);
        WalletActivity onlineWallet = start(WalletActivity.class, nextStarted(home, WalletActivity.class));
        // The 网红's balance is 15% of the settled 200 order, 30.00. The unsettled order adds
        // nothing.
        idleUntil(() -> "30.00".equals(screen(onlineWallet, R.id.tv_remainder)));
        assertEquals(View.VISIBLE, onlineWallet.findViewById(R.id.layout_online).getVisibility());
        assertEquals(View.GONE, onlineWallet.findViewById(R.id.layout_merchant).getVisibility());
    }

    @Test
    public void walletWithoutNetworkShowsTheEmptyViewAndRetryReloads() {
        signIn(MERCHANT);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in this test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the wallet shows its empty view instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        WalletActivity wallet = start(WalletActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_empty).getVisibility());
        // A retry while still offline leaves the empty view up.
        click(wallet, R.id.tv_again);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_empty).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, a retry hides the empty view and the balance loads.
        click(wallet, R.id.tv_again);
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_empty).getVisibility());
        idleUntil(() -> "350.00".equals(screen(wallet, R.id.tv_remainder)));
    }

    @Test
    public void transactionRecordsPageBySpendingAndIncome() {
        // ten paid orders (spending), the last refused by the 网红, which pays the merchant back (income)
        String merchant = Orders.token(MERCHANT);
        // Prices run from 101 to 110, and last holds the newest order, the 110 one.
        String last = null;
        for (int i = 1; i <= 10; i++) {
            last = paidOrder(merchant, String.valueOf(100 + i));
        }
        // The refusal refunds the merchant and adds one income record to the ten spending ones,
        // eleven in all.
        Orders.get(Api.ORDERS_DENY, Orders.token(ONLINE), "orderId", last);
        signIn(MERCHANT);

        WalletActivity wallet = start(WalletActivity.class);
        click(wallet, R.id.tv_right);
        DealingSlipActivity slip = start(DealingSlipActivity.class, nextStarted(wallet, DealingSlipActivity.class));
        RecyclerView list = slip.findViewById(R.id.recyclerView);
        // The first page holds ten records.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, slip.findViewById(R.id.layout_empty).getVisibility());
        // Records are newest first: the refund of the 110 order at 15%, 16.50, and then that
        // order's own payment.
        assertEquals("收入", row(list, 0, R.id.text));
        assertEquals("+16.50", row(list, 0, R.id.tv_price));
        assertEquals("支出", row(list, 1, R.id.text));
        assertEquals("-16.50", row(list, 1, R.id.tv_price));

        // Scrolling to the end asks for the next page, which brings the oldest record: the 101
        // order at 15%, 15.15.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("支出", row(list, 10, R.id.text));
        assertEquals("-15.15", row(list, 10, R.id.tv_price));
    }

    @Test
    public void transactionRecordsAskAgainForAPageThatFailedToLoad() throws ReflectiveOperationException {
        String merchant = Orders.token(MERCHANT);
        // Eleven orders make sure that a second page exists.
        for (int i = 1; i <= 11; i++) {
            paidOrder(merchant, String.valueOf(100 + i));
        }
        signIn(MERCHANT);
        RecyclerView list = start(DealingSlipActivity.class).findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // The next-page request fails with the interceptor's IOException, and the app toasts it,
        // so the text begins with the exception's class name.
        offline(() -> {
            list.scrollBy(0, 100000);
            idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("java.io.IOException"));
        });
        // Scrolling back up and down again must ask for the same page again, and this time it
        // loads.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void withdrawToAlipay() {
        signIn(MERCHANT);
        // Kept as a controller so the wallet can be paused and resumed after the withdrawal.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        idleUntil(() -> "350.00".equals(screen(wallet, R.id.tv_remainder)));
        click(wallet, R.id.tv_tixian);
        TiXianWayActivity way = start(TiXianWayActivity.class, nextStarted(wallet, TiXianWayActivity.class));
        click(way, R.id.rl_layout_zfb);
        ZFBTiXianActivity form = start(ZFBTiXianActivity.class, nextStarted(way, ZFBTiXianActivity.class));
        // The form shows the balance it got from the wallet, followed by 元.
        assertEquals("350.00元", screen(form, R.id.tv_ye));
        type(form, R.id.et_zfb_id, "merchant@example.com");
        type(form, R.id.et_name, "李海风");
        type(form, R.id.et_price, "200");
        click(form, R.id.tv_tixian);
        // The verify screen starts only once the request answers, so awaitStarted polls for it.
        ZFBVerifyActivity verify = start(ZFBVerifyActivity.class, awaitStarted(form, ZFBVerifyActivity.class));
        assertEquals(MERCHANT, screen(verify, R.id.tv_phone));
        // The fee is 20.00, a tenth of 200, and it comes out of what stays in the wallet, since
        // 150 remains.
        assertEquals("¥20.00", screen(verify, R.id.tv_service_fee));
        assertEquals("200", screen(verify, R.id.tv_price));

        click(verify, R.id.tv_code);
        idleUntil(() -> store.lastSmsCode(MERCHANT) != null);
        type(verify, R.id.et_code, store.lastSmsCode(MERCHANT));
        click(verify, R.id.tv_tixian);
        ZFBsuccessfulActivity done = start(ZFBsuccessfulActivity.class, awaitStarted(verify, ZFBsuccessfulActivity.class));
        assertEquals("200", screen(done, R.id.tv_money));
        assertTrue(screen(done, R.id.tv_time).matches("提现时间  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // 350 less the 200 withdrawn and the 20 fee leaves 130.00.
        assertEquals("130.00", store.user(MERCHANT).balance.toPlainString());

        // Leaving the success screen finishes the form and the method-choice screen as well.
        click(done, R.id.tv_tosee);
        assertTrue(form.isFinishing());
        assertTrue(way.isFinishing());
        // Pausing and resuming the wallet makes it show the new balance.
        controller.pause().resume();
        idleUntil(() -> "130.00".equals(screen(wallet, R.id.tv_remainder)));
    }

    @Test
    public void withdrawalRefusesBadAmountsAndAWrongCode() {
        signIn(MERCHANT);
        ZFBTiXianActivity form = start(ZFBTiXianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZFBTiXianActivity.class).putExtra("ye", "350.00"));
        type(form, R.id.et_zfb_id, "merchant@example.com");
        type(form, R.id.et_name, "李海风");
        type(form, R.id.et_price, "99.99");
        click(form, R.id.tv_tixian);
        // Amounts under 100 are refused.
        assertEquals("提现金额应不小于100元", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_price, "350.01");
        click(form, R.id.tv_tixian);
        // Amounts above the 350.00 balance are refused.
        assertEquals("提现金额不足", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_price, "100.567");
        // The input is cut to two decimals, not rounded.
        assertEquals("100.56", screen(form, R.id.et_price));
        // None of the refused attempts opened the verify screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        // what stays in the wallet (10.00) is short of the fee, so the fee comes out of the amount
        type(form, R.id.et_price, "340");
        click(form, R.id.tv_tixian);
        ZFBVerifyActivity verify = start(ZFBVerifyActivity.class, awaitStarted(form, ZFBVerifyActivity.class));
        // 34.00 is a tenth of 340, more than the 10.00 left, so the payout is 340 less 34, which
        // is 306.00.
        assertEquals("¥34.00", screen(verify, R.id.tv_service_fee));
        assertEquals("306.00", screen(verify, R.id.tv_price));
        click(verify, R.id.tv_code);
        idleUntil(() -> store.lastSmsCode(MERCHANT) != null);
        String code = store.lastSmsCode(MERCHANT);
        // Only the first digit changes, to 2 if it was 1 and to 1 otherwise, so the typed code
        // always differs from the sent one.
        type(verify, R.id.et_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(verify, R.id.tv_tixian);
        idleUntilToast("验证码错误");
        assertNull(shadowOf(verify).getNextStartedActivity());
        // A rejected code leaves the balance unchanged.
        assertEquals("350.00", store.user(MERCHANT).balance.toPlainString());
    }

    @Test
    public void couponsUsableAndHistoryWithTheirRules() {
        HomeActivity home = openMyTab(MERCHANT, "商家").get();
        click(home, R.id.tv_my_coupons);
        DiscountCouponActivity coupons = start(DiscountCouponActivity.class,
                nextStarted(home, DiscountCouponActivity.class));
        // Fragment 0 is the usable-coupons page and fragment 1 the history page.
        List<Fragment> pages = coupons.getSupportFragmentManager().getFragments();
        View usable = pages.get(0).getView();
        View history = pages.get(1).getView();
        RecyclerView usableList = usable.findViewById(R.id.rc_list);
        RecyclerView historyList = history.findViewById(R.id.rc_list);
        // The seed data gives two usable coupons and one in the history.
        idleUntil(() -> usableList.getAdapter().getItemCount() == 2 && historyList.getAdapter().getItemCount() == 1);
        assertEquals("共有2张可用", ((TextView) usable.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("满100减10", row(usableList, 0, R.id.tv_state));
        assertEquals("10", row(usableList, 0, R.id.tv_price));
        assertEquals("满100可用", row(usableList, 0, R.id.tv_content));
        assertEquals("满200减30", row(historyList, 0, R.id.tv_state));
        assertEquals("30", row(historyList, 0, R.id.tv_price));
        assertEquals("满200可用", row(historyList, 0, R.id.tv_content));

        usable.findViewById(R.id.tv_explain).performClick();
        Intent explain = nextStarted(coupons, ProtocolActivity.class);
        // The rules link opens the protocol screen with type 3.
        assertEquals(3, explain.getIntExtra("type", -1));
    }

    // ---------------------------------------------------------------- helpers

    /** The text a list row shows at the position, bound as the list binds it. */
    private static String row(RecyclerView list, int position, int id) {
        // Makes a fresh holder and binds it through the adapter. Rows that are not laid out, such
        // as position 10 after scrolling, can still be read this way.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static Intent awaitStarted(Activity from, Class<? extends Activity> expected) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = {null};
        // Polls the shadow until some activity start is recorded, so it covers starts that follow
        // an asynchronous answer.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the action with the app's requests failing as they do when the connection is lost. */
    private static void offline(Runnable action) throws ReflectiveOperationException {
        // Swaps the singleton's private client field for a copy whose interceptor throws, so every
        // app request fails before it reaches the network.
        Field field = OkHttp3Utils.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttp3Utils http = OkHttp3Utils.getInstance();
        OkHttpClient client = (OkHttpClient) field.get(http);
        field.set(http, client.newBuilder().addInterceptor(chain -> {
            throw new IOException("connection lost");
        }).build());
        try {
            action.run();
        } finally {
            // Restored in finally, even when the action throws, so later calls get the working
            // client back.
            field.set(http, client);
        }
    }

    /** An order of one item at the price with the seed 网红 (commission 15%), then the payment provider's notice. */
    private static String paidOrder(String merchantToken, String unitPrice) {
        // Places a quantity of one. markPaid then stands in for the payment provider's notice, so
        // the order counts as paid without a real payment.
        String orderId = Orders.place(merchantToken, "1", unitPrice);
        store.markPaid(orderId, 1);
        return orderId;
    }
}
