// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// a message of a single conversation, made by Conversation.createSend*Message and delivered by
// JMessageClient.sendMessage.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {
    private final UserInfo fromUser;
    private final String targetId;
    private final MessageContent content;
    private final long createTime = System.currentTimeMillis();

    Message(UserInfo fromUser, String targetId, MessageContent content) {
        this.fromUser = fromUser;
        this.targetId = targetId;
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * The user name the message goes to.
     */
    public String getTargetId() {
        return targetId;
    }
}
