// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// posted on org.greenrobot.eventbus.EventBus.getDefault() (main thread) when a message reaches the
// user who is logged in.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
