/*
 * Passes alias requests to JPush through one shared, lazily created instance: handleAction checks
 * the bean and calls JPushInterface.setAlias with the caller's sequence number.
 */
package com.norrerix.daiyu.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Passes alias requests to JPush. Only "set alias" (action 2) is handled.
 */
public class TagAliasOperatorHelper {
    private static final int ACTION_SET = 2;

    private static TagAliasOperatorHelper mInstance;

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    private TagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // The action code and the alias flag must both match, so any other bean, such as an alias
        // bean with another action, is dropped without a call.
        if (tagAliasBean.action == ACTION_SET && tagAliasBean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
