/*
 * Checks the refund detail of an order the platform judged for a full refund, once as the merchant
 * and once as the 网红, and the chat each can open from it. Each role opens HomeActivity before the
 * chat is used. chat returns the targetId of the started ChatActivity: "1" when the merchant chats
 * with 小鱼主播 and "2" when the 网红 chats with 海风服饰.
 */
package com.norrerix.daiyu.aftersale;

import static com.norrerix.daiyu.Orders.MERCHANT;
import static com.norrerix.daiyu.Orders.ONLINE;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.activity.RefundDetailActivity;
import com.norrerix.daiyu.jchat.ChatActivity;

import org.junit.Test;

public class RefundDetailTest extends OrderSteps {

    @Test
    public void refundDetailOfARefundedOrderForBothRolesWithItsChat() {
        String id = order(ANSWERED);
        store.judgeComplaint(id, 10, "商家举证成立，全额退款");

        // Each one's home screen signs them in to chat.
        signIn(ONLINE);
        start(HomeActivity.class);
        signIn(MERCHANT);
        start(HomeActivity.class);
        OrderMerchantDetail merchant = merchantDetail(id).get();
        // A full-refund judgement shows 已退款 on the detail and 退款成功 with the whole ¥30.00 on the
        // refund page.
        assertEquals("已退款", screen(merchant, R.id.tv_order_state));
        tap(merchant, R.id.rl_layout_refund);
        RefundDetailActivity refund = start(RefundDetailActivity.class, nextStarted(merchant, RefundDetailActivity.class));
        assertEquals("退款成功", screen(refund, R.id.tv_order_state));
        assertEquals("退回支付宝", screen(refund, R.id.tv_way));
        assertEquals("¥30.00", screen(refund, R.id.tv_total_price));
        assertEquals("小鱼主播", screen(refund, R.id.tv_nickname));
        assertEquals("海风旗舰店", screen(refund, R.id.tv_shop_name));
        assertEquals("退款编号：" + id, screen(refund, R.id.tv_order_id));
        // layout_rl is visible to the merchant and gone for the 网红. The nickname shown is always
        // the other party's.
        assertEquals(View.VISIBLE, visibility(refund, R.id.layout_rl));
        assertEquals("1", chat(refund, "小鱼主播"));

        signIn(ONLINE);
        start(HomeActivity.class);
        OrderOnLineDetail online = onlineDetail(id).get();
        assertEquals("已退款", screen(online, R.id.tv_order_state));
        tap(online, R.id.rl_layout_refund);
        refund = start(RefundDetailActivity.class, nextStarted(online, RefundDetailActivity.class));
        assertEquals("退款成功", screen(refund, R.id.tv_order_state));
        assertEquals("¥30.00", screen(refund, R.id.tv_total_price));
        assertEquals("海风服饰", screen(refund, R.id.tv_nickname));
        assertEquals(View.GONE, visibility(refund, R.id.layout_rl));
        assertEquals("2", chat(refund, "海风服饰"));
    }

    /** Taps 联系TA, opens the chat it starts and checks the name the chat shows; returns whom it is with. */
    private static String chat(Activity refund, String title) {
        tap(refund, R.id.tv_chat);
        // The chat activity is started some time after the tap, so the test waits until one is
        // queued before taking its intent.
        idleUntil(() -> shadowOf(refund).peekNextStartedActivity() != null);
        Intent chat = nextStarted(refund, ChatActivity.class);
        assertEquals(title, screen(start(ChatActivity.class, chat), R.id.title));
        return chat.getStringExtra("targetId");
    }
}
