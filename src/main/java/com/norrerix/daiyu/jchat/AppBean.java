/*
 * Pairs a drawable resource id with a label for one entry of the chat "more" grid, and is
 * immutable once built.
 */
package com.norrerix.daiyu.jchat;

/**
 * 聊天界面"更多"中的一项功能: 图标和名称("图片"、"拍摄")
 */
public class AppBean {
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
