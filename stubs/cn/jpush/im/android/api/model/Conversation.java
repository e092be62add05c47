// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// a single conversation of one account with another, kept by JMessageClient in memory: its messages
// (oldest first) and how many of them the account has not read.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    // The live infos of both accounts, so the title follows nickname changes.
    private final UserInfo owner;
    private final UserInfo target;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;

    // Made by JMessageClient (the in-memory service) only.
    public Conversation(UserInfo owner, UserInfo target, String targetAppKey) {
        this.owner = owner;
        this.target = target;
        this.targetAppKey = targetAppKey;
    }

    /**
     * The logged-in user's conversation with that user, made if there is none yet; null when nobody
     * is logged in.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.createSingleConversation(userName, appKey);
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /**
     * The other user's nickname, or the user name when there is none.
     */
    public String getTitle() {
        String nickname = target.getNickname();
        return nickname == null || nickname.isEmpty() ? target.getUserName() : nickname;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void resetUnreadCount() {
        unReadMsgCnt = 0;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /**
     * Null while the conversation has no message.
     */
    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * A message to send with JMessageClient.sendMessage.
     */
    public Message createSendTextMessage(String text) {
        return new Message(sender(), target.getUserName(), new TextContent(text));
    }

    public Message createSendImageMessage(File image) {
        return new Message(sender(), target.getUserName(), new ImageContent(image));
    }

    // JMessageClient (the in-memory service) files a sent or a received message here.
    public void add(Message message, boolean unread) {
        messages.add(message);
        if (unread) {
            unReadMsgCnt++;
        }
    }

    private UserInfo sender() {
        UserInfo from = new UserInfo(owner.getUserName(), targetAppKey);
        from.setNickname(owner.getNickname());
        return from;
    }
}
