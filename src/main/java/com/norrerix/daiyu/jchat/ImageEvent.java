/*
 * Carries which image source was chosen; ChatActivity acts only on flags 1 and 2.
 */
package com.norrerix.daiyu.jchat;

/**
 * 聊天中发送图片的事件: 1 从相册选取, 2 拍照
 */
public class ImageEvent {
    private int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
