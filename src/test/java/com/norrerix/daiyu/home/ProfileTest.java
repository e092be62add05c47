/*
 * Tests the online and merchant profile screens. Each test signs in and starts a detail activity,
 * either from a home list row or directly from an intent with a userId extra. It waits until the
 * server's answer has filled one field, then reads the others. assertChat checks the extras a chat
 * start carries: the target id, the app key and the conversation title. Separate cases cover a
 * newly approved online account with empty fields, and ids of the wrong role, which show the
 * server's message.
 */
package com.norrerix.daiyu.home;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantDetailActivity;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.PlaceOrderActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.net.Api;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends HomeTest {

    private static void assertChat(Intent chat, String targetId, String title) {
        assertEquals(targetId, chat.getStringExtra("targetId"));
        assertEquals(MyApplication.APPKEY, chat.getStringExtra("targetAppKey"));
        assertEquals(title, chat.getStringExtra("conv_title"));
    }

    @Test
    public void onlineProfileShowsTheDetailsAndOpensOrderAndChat() {
        home("13800000001");
        HomeActivity home = home("13800000002").get();
        ((ListView) home.findViewById(R.id.noScrollView_online)).getChildAt(0).findViewById(R.id.rl_online_item).performClick();
        OnLineDetailActivity detail = start(OnLineDetailActivity.class, nextStarted(home, OnLineDetailActivity.class));
        // The profile loads asynchronously, so the name serves as the signal that the fields are
        // set.
        idleUntil(() -> "小鱼主播".equals(screen(detail, R.id.tv_name)));
        assertEquals("ID:1", screen(detail, R.id.tv_id));
        assertEquals("擅长品类：美妆、服饰", screen(detail, R.id.tv_adept));
        assertEquals("三年美妆服饰直播带货经验", screen(detail, R.id.tv_jianjie));
        assertEquals("15%佣/单", screen(detail, R.id.tv_commission_rate));
        assertEquals("周一、周三、周五 19:00~23:00", screen(detail, R.id.tv_time));
        assertEquals("淘宝、京东", screen(detail, R.id.tv_platform));
        assertEquals("抖音", screen(detail, R.id.tv_zhibo));
        assertEquals("80012345", screen(detail, R.id.tv_zhibo_id));
        assertEquals("52000", screen(detail, R.id.tv_fans_count));

        click(detail, R.id.tv_place_order);
        // Placing an order passes on the profile's id, 1, the same id shown as "ID:1".
        assertEquals(1, nextStarted(detail, PlaceOrderActivity.class).getIntExtra("userId", -1));
        click(detail, R.id.tv_chat);
        // Idling lets the chat start go through before the intent is read.
        idle();
        assertChat(nextStarted(detail, ChatActivity.class), "1", "小鱼主播");
    }

    @Test
    public void profilesOfTheOtherSeedAndOfANewlyApprovedOnlineShowNoNull() {
        // Submits an online application for the third account through the form endpoint. Approving
        // it below gives a profile that has only these fields.
        Orders.form(Api.ONLINE_UPLOADING, Orders.token("13800000003"), "userName", "赵新", "phone", "13800000003",
                "idCode", "110101199003074514", "modeOfDelivery", "直播带货", "platformOfDelivery", "快手",
                "platformOfDeliveryId", "ks_1", "numberOfFans", "100");
        store.approveApplication("13800000003", 1);
        signIn("13800000002");
        // Id 4 is a seed online profile other than the first row on the home list.
        OnLineDetailActivity seed = start(OnLineDetailActivity.class, new Intent().putExtra("userId", 4));
        idleUntil(() -> "网红1".equals(screen(seed, R.id.tv_name)));
        assertEquals("周二、周四 20:00~22:00", screen(seed, R.id.tv_time));
        assertEquals("专注零食饮品广告带货", screen(seed, R.id.tv_jianjie));
        // Four fields are joined with spaces so that one assertion checks them all.
        assertEquals("京东 快手 ks900101 1000", String.join(" ", screen(seed, R.id.tv_platform), screen(seed, R.id.tv_zhibo),
                screen(seed, R.id.tv_zhibo_id), screen(seed, R.id.tv_fans_count)));

        OnLineDetailActivity approved = start(OnLineDetailActivity.class, new Intent().putExtra("userId", 3));
        // The name shown is 用户0003, not the userName sent in the form.
        idleUntil(() -> "用户0003".equals(screen(approved, R.id.tv_name)));
        // The time field shows a single space and the skill field shows only its label, so no null
        // text reaches the screen.
        assertEquals(" ", screen(approved, R.id.tv_time));
        assertEquals("擅长品类：", screen(approved, R.id.tv_adept));
        // Both fields are empty, so their concatenation is the empty string.
        assertEquals("", screen(approved, R.id.tv_jianjie) + screen(approved, R.id.tv_platform));
    }

    @Test
    public void merchantProfileShowsTheShopAndGoodsAndOpensChat() {
        home("13800000002");
        HomeActivity home = home("13800000001").get();
        ((ListView) home.findViewById(R.id.noScrollView_merchants)).getChildAt(0).findViewById(R.id.rl_merchant_item).performClick();
        MerchantDetailActivity detail = start(MerchantDetailActivity.class, nextStarted(home, MerchantDetailActivity.class));
        ViewPager goods = detail.findViewById(R.id.vp_goods);
        // The goods pager's count reaches 2 once the merchant's data has arrived, and the text
        // fields are read after that.
        idleUntil(() -> goods.getAdapter().getCount() == 2);
        assertEquals("海风服饰", screen(detail, R.id.tv_name));
        assertEquals("海风旗舰店", screen(detail, R.id.tv_shop_name));
        assertEquals("淘宝", screen(detail, R.id.tv_platform));
        assertEquals("原创女装，支持七天无理由退换", screen(detail, R.id.tv_jianjie));
        // The avatar and the first goods picture are loaded from the server.
        idleUntil(() -> loaded(detail.findViewById(R.id.image_head)) && goods.getChildCount() == 2
                && loaded(goods.getChildAt(0)));

        click(detail, R.id.tv_chat);
        idle();
        assertChat(nextStarted(detail, ChatActivity.class), "2", "海风服饰");
    }

    @Test
    public void profileOfSomeoneNotOfThatRoleShowsTheServersMessage() {
        signIn("13800000003");
        start(OnLineDetailActivity.class, new Intent().putExtra("userId", 2));
        // Id 2 is not an online profile and id 1 is not a merchant, so the server answers with its
        // message. The reset in between means the second wait needs its own toast.
        idleUntilToast("用户不存在");
        ShadowToast.reset();
        start(MerchantDetailActivity.class, new Intent().putExtra("userId", 1));
        idleUntilToast("用户不存在");
    }
}
