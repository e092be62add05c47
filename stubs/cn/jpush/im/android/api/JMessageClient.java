// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// the IM service itself, in memory for the life of the process. It keeps the accounts (user name,
// password, nickname, avatar file, extras), the logged-in account, each account's conversations
// (newest first) with their messages and unread counts. A message sent to a user lands, unread, in
// that user's conversation with the sender; when that user is the one logged in, a MessageEvent is
// posted on greenrobot's EventBus. Callbacks answer on the main thread. One app is served, so app
// keys are carried along but not compared. Every app user registered at their first sign-in, so the
// account of a user name not seen yet in this process (someone who registered before it) is made
// when asked for, with no nickname or avatar yet; its first login here sets its password.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JMessageClient {

    private static class Account {
        String password;
        final UserInfo info;
        final List<Conversation> conversations = new ArrayList<>();
        File avatar;
        Map<String, String> extras;

        Account(String userName, String password) {
            this.password = password;
            this.info = new UserInfo(userName, null);
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static Account me;

    static {
        // The customer service account that the "my" tab's 在线客服 chats with.
        Account service = new Account("999999999", "1111");
        service.info.setNickname("在线客服");
        accounts.put("999999999", service);
    }

    /**
     * 898001 "user exist" when the user name is taken.
     */
    public static synchronized void register(String userName, String password, RegisterOptionalUserInfo optional, BasicCallback callback) {
        if (accounts.containsKey(userName)) {
            answer(callback, 898001, "user exist");
            return;
        }
        Account account = new Account(userName, password);
        account.extras = optional.getExtras();
        accounts.put(userName, account);
        answer(callback, 0, "Success");
    }

    /**
     * 801003 "user not exist", 801004 "invalid password".
     */
    public static synchronized void login(String userName, String password, BasicCallback callback) {
        Account account = accounts.get(userName);
        if (account == null) {
            answer(callback, 801003, "user not exist");
        } else if (account.password != null && !account.password.equals(password)) {
            answer(callback, 801004, "invalid password");
        } else {
            account.password = password;
            me = account;
            answer(callback, 0, "Success");
        }
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        if (me != null) {
            for (Conversation conversation : me.conversations) {
                count += conversation.getUnReadMsgCnt();
            }
        }
        return count;
    }

    /**
     * 871300 "user not login"; 871301 "file not found" when the picture is not a file here.
     */
    public static synchronized void updateUserAvatar(File avatar, BasicCallback callback) {
        if (me == null) {
            answer(callback, 871300, "user not login");
        } else if (avatar == null || !avatar.isFile()) {
            answer(callback, 871301, "file not found");
        } else {
            me.avatar = avatar;
            answer(callback, 0, "Success");
        }
    }

    /**
     * A copy of the logged-in user's info (change it through updateMyInfo), or null.
     */
    public static synchronized UserInfo getMyInfo() {
        return me == null ? null : copy(me.info, null);
    }

    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (me == null || info == null) {
            answer(callback, 871300, "user not login");
            return;
        }
        if (field == UserInfo.Field.nickname) {
            me.info.setNickname(info.getNickname());
        }
        answer(callback, 0, "Success");
    }

    /**
     * 871300 "user not login".
     */
    public static synchronized void getUserInfo(String userName, String appKey, final GetUserInfoCallback callback) {
        if (me == null) {
            answer(callback, 871300, "user not login");
        } else {
            final UserInfo info = copy(account(userName).info, appKey);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, "Success", info);
                }
            });
        }
    }

    /**
     * The logged-in user's conversation with that user, or null.
     */
    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        return me == null ? null : find(me, userName);
    }

    /**
     * The logged-in user's conversations, newest first (empty when nobody is logged in).
     */
    public static synchronized List<Conversation> getConversationList() {
        return me == null ? new ArrayList<Conversation>() : new ArrayList<>(me.conversations);
    }

    // Conversation.createSingleConversation, which the app calls, comes here.
    public static synchronized Conversation createSingleConversation(String userName, String appKey) {
        return me == null ? null : conversation(me, account(userName), appKey);
    }

    /**
     * Files the message in the sender's conversation and, unread, in the receiver's one; both move
     * to the top of their lists. The sender is the account whose conversation made the message.
     */
    public static synchronized void sendMessage(final Message message) {
        Account from = accounts.get(message.getFromUser().getUserName());
        Account to = accounts.get(message.getTargetId());
        String appKey = message.getFromUser().getAppKey();
        conversation(from, to, appKey).add(message, false);
        if (to == from) {
            return;
        }
        conversation(to, from, appKey).add(message, true);
        if (to == me) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent(message));
                }
            });
        }
    }

    // The account of the user name, made if not seen yet.
    private static Account account(String userName) {
        Account account = accounts.get(userName);
        if (account == null) {
            account = new Account(userName, null);
            accounts.put(userName, account);
        }
        return account;
    }

    private static Conversation find(Account owner, String userName) {
        for (Conversation conversation : owner.conversations) {
            if (conversation.getTargetId().equals(userName)) {
                return conversation;
            }
        }
        return null;
    }

    // The owner's conversation with the target, made if missing, moved to the top of the list.
    private static Conversation conversation(Account owner, Account target, String appKey) {
        Conversation conversation = find(owner, target.info.getUserName());
        if (conversation == null) {
            conversation = new Conversation(owner.info, target.info, appKey);
        } else {
            owner.conversations.remove(conversation);
        }
        owner.conversations.add(0, conversation);
        return conversation;
    }

    private static UserInfo copy(UserInfo info, String appKey) {
        UserInfo copy = new UserInfo(info.getUserName(), appKey);
        copy.setNickname(info.getNickname());
        return copy;
    }

    private static void answer(final BasicCallback callback, final int responseCode, final String responseMessage) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(responseCode, responseMessage);
            }
        });
    }
}
