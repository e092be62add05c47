/*
 * An immutable message posted on EventBus that names a conversation event. It is built through
 * Builder, since Event has no setters and only its default constructor.
 */
package com.norrerix.daiyu.jchat;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 会话事件: 资料页、订单页新建会话后通过EventBus发出, 会话列表(MessageFragment)接收
 */
public class Event {
    private EventType type;
    private Conversation conversation;

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * Copies the builder's current values into a new Event; any value never set stays null,
         * and the same builder can build more events.
         */
        public Event build() {
            Event event = new Event();
            event.type = type;
            event.conversation = conversation;
            return event;
        }
    }
}
