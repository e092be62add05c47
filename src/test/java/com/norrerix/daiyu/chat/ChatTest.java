package com.norrerix.daiyu.chat;

import static com.norrerix.daiyu.Orders.MERCHANT;
import static com.norrerix.daiyu.Orders.ONLINE;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.Orders;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantDetailActivity;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.net.Api;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat (the JMessage stand-in keeps its accounts and conversations for the whole JVM, so counts
 * are read relative to before, or after a conversation was read).
 */
public class ChatTest extends AppTest {
    /**
     * An account with neither order role; it signs in to chat as user "3".
     */
    private static final String PLAIN = "13800000003";

    /** The chats a test opened (they listen on EventBus until destroyed). */
    private static final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    /** As at a fresh start of the app: nobody signed in to chat. */
    @Before
    public void freshStart() {
        // Both the chat session and the app's flag are reset, since the chat service keeps its
        // state across tests.
        JMessageClient.logout();
        MyApplication.isIMLogin = false;
    }

    /** Chats left open would take the next test's pictures. */
    @Before
    @After
    public void closeChats() {
        // Pause, stop and destroy follow the lifecycle order, and destroying stops each chat from
        // listening on EventBus. Running before as well as after clears chats left by a test that
        // failed midway.
        for (ActivityController<ChatActivity> chat : chats) {
            chat.pause().stop().destroy();
        }
        chats.clear();
    }

    /** Taps 联系 on the screen, waits for the chat it opens, checks its title and opens it. */
    private static ChatActivity openChat(Activity from, int button, String title) {
        click(from, button);
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Every chat is built through chat(Intent), so closeChats can destroy it.
        ChatActivity chat = chat(nextStarted(from, ChatActivity.class));
        assertEquals(title, ((TextView) chat.findViewById(R.id.title)).getText().toString());
        return chat;
    }

    private static ChatActivity chat(Intent intent) {
        // setup() runs create, start and resume, so the chat is ready to type in.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chats.add(chat);
        return chat.get();
    }

    /** Sends the text; it shows as the chat's last message, on the sender's side. */
    private static void send(ChatActivity chat, String text) {
        type(chat, R.id.et_input, text);
        click(chat, R.id.tv_send);
        ListView list = chat.findViewById(R.id.lv_chat);
        // Position count - 1 is the newest message; a null convertView builds a fresh row. An
        // empty list gives -1 and fails.
        View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.layout_send).getVisibility());
        assertEquals(text, ((TextView) last.findViewById(R.id.tv_send_text)).getText().toString());
    }

    /** The last message the chat shows, which came from the other side. */
    private static String lastReceived(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.lv_chat);
        View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.layout_receive).getVisibility());
        return ((TextView) last.findViewById(R.id.tv_receive_text)).getText().toString();
    }

    /** Unread messages from that chat user in the signed-in user's conversation with them. */
    private static int unreadFrom(String userName) {
        Conversation c = JMessageClient.getSingleConversation(userName, MyApplication.APPKEY);
        // With no conversation, nothing was ever exchanged, so it counts as 0 unread.
        return c == null ? 0 : c.getUnReadMsgCnt();
    }

    private static String latestFrom(String userName) {
        Conversation c = JMessageClient.getSingleConversation(userName, MyApplication.APPKEY);
        // Requires a conversation whose latest message is text; otherwise this throws.
        return ((TextContent) c.getLatestMessage().getContent()).getText();
    }

    private static int badge(Activity home) {
        TextView badge = home.findViewById(R.id.all_unread_number);
        // A hidden badge means zero unread; a shown one holds the number as text.
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    /** The avatar the chat service keeps for the signed-in account (it has no reader for it). */
    private static File myAvatar() {
        try {
            // Reads the private static field "me" and its "avatar" by reflection, so renaming
            // either field breaks this. Lookup failures surface as test failures.
            Field me = JMessageClient.class.getDeclaredField("me");
            me.setAccessible(true);
            Object account = me.get(null);
            Field avatar = account.getClass().getDeclaredField("avatar");
            avatar.setAccessible(true);
            return (File) avatar.get(account);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The merchant's order with the 网红, paid, completed, complained about and refunded by the platform (10). */
    private static String refundedOrder() {
        String merchant = Orders.token(MERCHANT);
        String online = Orders.token(ONLINE);
        // Each step needs the state left by the one before: paid, received, completed with 10,
        // complained, answered, then judged.
        String orderId = Orders.place(merchant);
        store.markPaid(orderId, 1);
        Orders.get(Api.ORDERS_RECEIVING, online, "orderId", orderId);
        Orders.get(Api.ORDERS_ACCOMPLISH, online, "orderId", orderId, "favorableNumber", "10");
        Orders.form(Api.COMPLAIN, merchant, "orderId", orderId, "content", "数量不对");
        Orders.form(Api.ORDERS_REVERT, online, "orderId", orderId, "content", "已按约完成");
        store.judgeComplaint(orderId, 10, "退款给商家");
        return orderId;
    }

    @Test
    public void signInToChat() {
        // a nickname the chat service can't have kept from an earlier test
        store.user(ONLINE).nickName = "小鱼主播二号";
        HomeActivity online = home(ONLINE).get();
        assertTrue(MyApplication.isIMLogin);
        File avatar = new File(online.getCacheDir(), "img_seed_online.png");
        // The avatar is set asynchronously, so the test waits until the account's avatar is the
        // seed file in the cache.
        idleUntil(() -> avatar.equals(myAvatar()));
        assertTrue(avatar.isFile());
        // Read before sending, since unread counts carry over from earlier tests.
        int before = badge(online);

        home(MERCHANT);
        // The new nickname in the chat title shows it was sent at sign-in.
        send(openChat(start(OnLineDetailActivity.class, new Intent().putExtra("userId", 1)), R.id.tv_chat, "小鱼主播二号"), "你好");

        HomeActivity again = home(ONLINE).get();
        assertEquals(before + 1, badge(again));
    }

    @Test
    public void chatFromProfiles() {
        home(ONLINE);
        // Read while signed in as the 网红, before switching to the merchant.
        int before = unreadFrom("2");
        home(MERCHANT);
        ChatActivity toOnline = openChat(start(OnLineDetailActivity.class, new Intent().putExtra("userId", 1)), R.id.tv_chat, "小鱼主播");
        int shown = ((ListView) toOnline.findViewById(R.id.lv_chat)).getAdapter().getCount();
        // Tapping send with nothing typed adds no message.
        click(toOnline, R.id.tv_send);
        assertEquals(shown, ((ListView) toOnline.findViewById(R.id.lv_chat)).getAdapter().getCount());
        send(toOnline, "你好");
        // The sender's own message adds nothing unread on its side.
        assertEquals(0, unreadFrom("1"));

        home(ONLINE);
        assertEquals(before + 1, unreadFrom("2"));
        ChatActivity chat = openChat(start(MerchantDetailActivity.class, new Intent().putExtra("userId", 2)), R.id.tv_chat, "海风服饰");
        assertEquals("你好", lastReceived(chat));
        // Opening the chat marks the conversation read.
        assertEquals(0, unreadFrom("2"));
        send(chat, "在的");

        home(MERCHANT);
        // It was 0 after sending, so the single reply makes exactly 1.
        assertEquals(1, unreadFrom("1"));
        assertEquals("在的", latestFrom("1"));
    }

    @Test
    public void chatWithSomeoneNotSignedInDuringThisRun() {
        home(MERCHANT);
        OnLineDetailActivity profile = start(OnLineDetailActivity.class, new Intent().putExtra("userId", 4));
        // Waits for the profile to load before the chat button is used.
        idleUntil(() -> "网红1".equals(screen(profile, R.id.tv_name)));
        // The title is the bare user name "4", as that account has not signed in to chat in this
        // run.
        ChatActivity chat = openChat(profile, R.id.tv_chat, "4");
        send(chat, "你好");
        send(chat, "合作吗");

        home("13800001101"); // user 4 signs in to chat: the messages wait there, unread
        assertEquals(2, unreadFrom("2"));
        assertEquals("合作吗", latestFrom("2"));
    }

    @Test
    public void chatAboutOrder() {
        String orderId = refundedOrder();
        home(ONLINE);
        int before = unreadFrom("2");

        home(MERCHANT);
        OrderMerchantDetail order = start(OrderMerchantDetail.class, new Intent().putExtra("orderId", orderId));
        idleUntil(() -> orderId.equals(screen(order, R.id.tv_orderId)));
        send(openChat(order, R.id.tv_chat, "小鱼主播"), "订单的事");

        home(ONLINE);
        assertEquals(before + 1, unreadFrom("2"));
        OrderOnLineDetail order2 = start(OrderOnLineDetail.class, new Intent().putExtra("orderId", orderId));
        idleUntil(() -> orderId.equals(screen(order2, R.id.tv_orderId)));
        ChatActivity chat = openChat(order2, R.id.tv_chat, "海风服饰");
        assertEquals("订单的事", lastReceived(chat));
        send(chat, "收到");

        home(MERCHANT);
        assertEquals(1, unreadFrom("1"));
        assertEquals("收到", latestFrom("1"));
    }

    @Test
    public void chatWithCustomerService() {
        signIn(PLAIN);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.layout_my);
        // Chat sign-in happens once the my tab opens.
        idleUntil(() -> MyApplication.isIMLogin);
        assertEquals("3", JMessageClient.getMyInfo().getUserName());
        send(openChat(home, R.id.tv_my_kefu, "在线客服"), "你好");

        // at the next start the messages tab lists the conversation, once the my tab signed in to chat
        freshStart();
        signIn(PLAIN);
        HomeActivity again = start(HomeActivity.class);
        click(again, R.id.layout_my);
        idleUntil(() -> MyApplication.isIMLogin);
        click(again, R.id.layout_message);
        // Lets the messages tab load its conversations.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = again.findViewById(R.id.lv_conversation);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("在线客服", ((TextView) row.findViewById(R.id.tv_conv_title)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_conv_content)).getText().toString());
    }

    @Test
    public void messagesTabListsConversations() {
        home(ONLINE);
        int before = unreadFrom("2");
        home(MERCHANT);
        send(openChat(start(OnLineDetailActivity.class, new Intent().putExtra("userId", 1)), R.id.tv_chat, "小鱼主播"), "你好");

        ActivityController<HomeActivity> controller = home(ONLINE);
        HomeActivity home = controller.get();
        int total = badge(home);
        // The badge sums every conversation, so it is at least this one's count.
        assertTrue(total >= before + 1);
        click(home, R.id.layout_message);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.lv_conversation);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("海风服饰", ((TextView) row.findViewById(R.id.tv_conv_title)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_conv_content)).getText().toString());
        TextView unread = row.findViewById(R.id.tv_conv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals(String.valueOf(before + 1), unread.getText().toString());

        list.performItemClick(row, 0, 0);
        // Stopping the home screen as the chat opens makes the later restart refresh the list.
        controller.pause().stop();
        ChatActivity chat = chat(nextStarted(home, ChatActivity.class));
        assertEquals("海风服饰", screen(chat, R.id.title));
        assertEquals("你好", lastReceived(chat));
        // After the chat is read, the row's unread mark goes and the badge drops by this
        // conversation's before + 1.
        controller.restart().start().resume();
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.tv_conv_unread).getVisibility());
        assertEquals(total - before - 1, badge(home));
    }

    /** The chat's last message is the picture at that path, on the sender's side. */
    private static void assertPictureSent(ChatActivity chat, String path) {
        ListView list = chat.findViewById(R.id.lv_chat);
        View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.img_send).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.tv_send_text).getVisibility());
        // Reads the conversation with user "1", the one sendPictures chats with.
        Conversation c = JMessageClient.getSingleConversation("1", MyApplication.APPKEY);
        assertEquals(path, ((ImageContent) c.getLatestMessage().getContent()).getLocalPath());
    }

    @Test
    public void sendPictures() {
        home(ONLINE);
        int before = unreadFrom("2");
        home(MERCHANT);
        ChatActivity chat = openChat(start(OnLineDetailActivity.class, new Intent().putExtra("userId", 1)), R.id.tv_chat, "小鱼主播");
        GridView apps = chat.findViewById(R.id.gv_apps);
        click(chat, R.id.tv_more);
        assertEquals(View.VISIBLE, apps.getVisibility());
        // Item 0 picks from the gallery; choosing it closes the panel.
        apps.getAdapter().getView(0, null, apps).performClick();
        assertEquals(View.GONE, apps.getVisibility());
        Intent pick = nextStarted(chat, MultiImageSelectorActivity.class);
        String picture = new File(chat.getCacheDir(), "picked.jpg").getAbsolutePath();
        // Stands in for the selector returning a single picked path.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picture))));
        assertPictureSent(chat, picture);

        // 拍摄: without the camera permission it is asked for; refused, nothing is sent
        apps.getAdapter().getView(1, null, apps).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Takes any pending started activity, so the later read returns the camera intent.
        shadowOf(chat).getNextStartedActivity();
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有相机权限，无法拍照", ShadowToast.getTextOfLatestToast());
        // After the refusal, the last message is still the picked picture.
        assertPictureSent(chat, picture);
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        apps.getAdapter().getView(1, null, apps).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to EXTRA_OUTPUT, so the result carries no data; the photo is under
        // cache/camera with that URI's last segment.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        String photo = new File(chat.getCacheDir(), "camera/" + camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment()).getAbsolutePath();
        assertPictureSent(chat, photo);

        home(ONLINE);
        // One picked picture and one photo make 2 more unread.
        assertEquals(before + 2, unreadFrom("2"));
    }
}
