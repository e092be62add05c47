/*
 * Wraps the conversation ListView found in a root view and forwards the adapter and the click
 * listener to it.
 */
package com.norrerix.daiyu.jchat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norrerix.daiyu.R;

/**
 * 会话列表界面(fragment_message)的控件: 会话列表, 没有会话时显示提示
 */
public class ConversationListView {
    private ListView mConvListView;

    public ConversationListView(View rootView) {
        mConvListView = rootView.findViewById(R.id.lv_conversation);
        // The ListView shows tv_empty whenever the adapter reports zero items and hides it
        // otherwise, so the list needs no separate empty check.
        mConvListView.setEmptyView(rootView.findViewById(R.id.tv_empty));
    }

    public void setConvListAdapter(ListAdapter adapter) {
        mConvListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mConvListView.setOnItemClickListener(listener);
    }
}
