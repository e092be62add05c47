/*
 * Walks after-sale requests through the merchant and 网红 order-detail screens. Each test starts
 * from an order that OrderSteps has already brought to a given status through the server routes.
 * Screens are checked by their text. The store's order type and user balances confirm the server
 * side: type 4 while waiting for the merchant, 6 after an after-sale request, and 5 when finished.
 * backTo resumes a detail page so it reloads after a screen it started has closed.
 */
package com.norrerix.daiyu.aftersale;

import static com.norrerix.daiyu.Orders.MERCHANT;
import static com.norrerix.daiyu.Orders.ONLINE;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.AfterSaleActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.net.Api;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class AfterSaleTest extends OrderSteps {

    @Test
    public void merchantAsksForAfterSaleWithANewCountAndWithdrawsIt() {
        // The 网红 finished this order at 10, so the merchant sees it waiting for confirmation and
        // can ask for after-sale.
        String id = order(FINISHED);
        signIn(MERCHANT);
        ActivityController<OrderMerchantDetail> detail = merchantDetail(id);
        OrderMerchantDetail page = detail.get();
        assertEquals("等待商家确认", screen(page, R.id.tv_order_state));

        tap(page, R.id.rl_layout_sell);
        AfterSaleActivity afterSale = start(AfterSaleActivity.class, nextStarted(page, AfterSaleActivity.class));
        assertEquals("海风旗舰店", screen(afterSale, R.id.tv_shop_name));
        assertEquals("小鱼主播", screen(afterSale, R.id.tv_online_name));
        // ¥30.00 is 10 × ¥20.00 × 15%, the commission on the full count.
        assertEquals("¥20.00", screen(afterSale, R.id.tv_unit_price));
        assertEquals("10单", screen(afterSale, R.id.tv_number));
        assertEquals("15%", screen(afterSale, R.id.tv_commission));
        assertEquals("¥30.00", screen(afterSale, R.id.tv_price));
        type(afterSale, R.id.et_number, "6");
        tap(afterSale, R.id.tv_perform);
        idleUntilToast("售后申请已提交");
        assertTrue(afterSale.isFinishing());
        // Submitting finishes the after-sale screen and sets the order to type 6.
        assertEquals(6, store.order(id).type);

        // After the request the detail shows the new count of 6. tv_price1 reads ¥12.00, which is
        // ¥30.00 minus the ¥18.00 that 6 orders earn at 15%.
        backTo(detail, "等待网红处理");
        assertEquals("6单", screen(page, R.id.tv_bill));
        assertEquals("¥12.00", screen(page, R.id.tv_price1));
        assertEquals("撤销售后", screen(page, R.id.tv_order_detail_perform));
        tap(page, R.id.tv_order_detail_perform);
        // Withdrawing returns the order to type 4 and the count to the original 10.
        confirm("确认撤销");
        idleUntil(() -> "等待商家确认".equals(screen(page, R.id.tv_order_state)));
        assertEquals(4, store.order(id).type);
        assertEquals("10单", screen(page, R.id.tv_bill));
    }

    @Test
    public void afterSaleRefusesAMissingOrTooLargeCountAndShowsTheServersRefusal() {
        String id = order(FINISHED);
        signIn(MERCHANT);
        OrderMerchantDetail page = merchantDetail(id).get();
        tap(page, R.id.rl_layout_sell);
        AfterSaleActivity afterSale = start(AfterSaleActivity.class, nextStarted(page, AfterSaleActivity.class));

        // Both checks toast at once, without idling: an empty count, and a count of 11, above the
        // 10 ordered.
        tap(afterSale, R.id.tv_perform);
        assertEquals("请输入新的交易量", ShadowToast.getTextOfLatestToast());
        type(afterSale, R.id.et_number, "11");
        tap(afterSale, R.id.tv_perform);
        assertEquals("新的交易量不能大于下单数量", ShadowToast.getTextOfLatestToast());

        // Meanwhile the order was confirmed from another page.
        Orders.get(Api.ORDER_PERFORM_MERCHANT, Orders.token(MERCHANT), "orderId", id);
        // The order has moved to type 5 outside this page, so the server refuses the request. Its
        // message is shown and the screen stays open.
        type(afterSale, R.id.et_number, "6");
        tap(afterSale, R.id.tv_perform);
        idleUntilToast("订单状态已变更，请刷新后重试");
        assertFalse(afterSale.isFinishing());
        assertEquals(5, store.order(id).type);
    }

    @Test
    public void onlineAgreesToOneNewCountAndRefusesAnother() {
        // Two orders in the same after-sale state, one for each answer.
        String agreed = order(AFTER_SALE);
        String refused = order(AFTER_SALE);
        signIn(ONLINE);
        OrderOnLineDetail page = onlineDetail(agreed).get();
        assertEquals("等待网红处理", screen(page, R.id.tv_order_state));
        assertEquals("6单", screen(page, R.id.tv_bill));
        tap(page, R.id.tv_order_detail_perform);
        confirm("确定同意");
        idleUntil(() -> "已完成".equals(screen(page, R.id.tv_order_state)));
        assertEquals(5, store.order(agreed).type);
        // 6 of 10 at ¥20.00 x 15%: ¥18.00 to the 网红, the other ¥12.00 of the ¥30.00 back to the merchant.
        assertEquals(new BigDecimal("18.00"), store.user(ONLINE).balance);
        assertEquals(new BigDecimal("362.00"), store.user(MERCHANT).balance);

        OrderOnLineDetail other = onlineDetail(refused).get();
        // Refusing keeps the count at 10 and returns the order to type 4. The merchant then sees
        // the refusal state with the complain entry shown, and tv_order_sell opens
        // AfterSaleActivity again.
        tap(other, R.id.rl_layout_refuse);
        confirm("确定拒绝");
        idleUntil(() -> "等待商家确认".equals(screen(other, R.id.tv_order_state)));
        assertEquals(4, store.order(refused).type);
        assertEquals("10单", screen(other, R.id.tv_bill));

        signIn(MERCHANT);
        OrderMerchantDetail merchant = merchantDetail(refused).get();
        assertEquals("网红拒绝新的交易量", screen(merchant, R.id.tv_order_state));
        assertTrue(merchant.findViewById(R.id.ll_layout_complain).isShown());
        tap(merchant, R.id.tv_order_sell);
        nextStarted(merchant, AfterSaleActivity.class);
    }
}
