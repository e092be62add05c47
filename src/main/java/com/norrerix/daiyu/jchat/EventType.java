package com.norrerix.daiyu.jchat;

/**
 * 会话事件类型
 */
public enum EventType {
    //新建了会话
    createConversation
}
