/*
 * Shows the IM conversation list and the total unread badge in the hosting activity.
 * refreshConversations reloads everything from JMessageClient when the page resumes, when it is
 * shown again, and when a MessageEvent arrives. An Event of type createConversation moves one
 * conversation to the top without a reload. The adapter and the click handler both read mDatas, so
 * a list position always maps to the same conversation in both. The fragment registers with
 * EventBus when its view is built and unregisters in onDestroy.
 */
package com.norrerix.daiyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseFragment;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.ConversationListView;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.jchat.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息界面: 会话列表, 最新的在最上面, 显示最后一条消息和未读数; 点击进入聊天
 */
public class MessageFragment extends BaseFragment {

    private ConversationListView mConvListView;
    /**
     * Shared by the adapter and the click listener; it is changed only on the calling thread and
     * then followed by notifyDataSetChanged so the ListView never reads a stale size.
     */
    private List<Conversation> mDatas = new ArrayList<>();
    private ConversationListAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        mConvListView = new ConversationListView(view);
        mAdapter = new ConversationListAdapter();
        mConvListView.setConvListAdapter(mAdapter);
        mConvListView.setItemListeners(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mDatas directly, which holds because the adapter
                // serves rows from the same list in the same order.
                Conversation conv = mDatas.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("targetId", conv.getTargetId());
                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                intent.putExtra("conv_title", conv.getTitle());
                startActivity(intent);
            }
        });
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so unread counts changed inside ChatActivity are shown on
        // return.
        refreshConversations();
    }

    //切换到消息页: IM可能在onResume之后才登录(首页、我的页登录), 重新读取
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshConversations();
        }
    }

    //收到新消息
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A new message can change both the order and the unread counts, so the whole list is
        // rebuilt rather than one row patched.
        refreshConversations();
    }

    //资料页、订单页新建了会话: 放到列表最上面
    @Subscribe
    public void onConversationEvent(Event event) {
        if (event.getType() == EventType.createConversation) {
            Conversation conv = event.getConversation();
            // Removing first keeps the conversation from appearing twice: if it is already at
            // position 3, it ends up only at position 0.
            mDatas.remove(conv);
            mDatas.add(0, conv);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 重新读取会话列表, 并更新底部"消息"上的未读数
     */
    private void refreshConversations() {
        // Clearing and refilling the same list object keeps the adapter's reference valid.
        mDatas.clear();
        mDatas.addAll(JMessageClient.getConversationList());
        mAdapter.notifyDataSetChanged();

        // The badge lives in the activity's layout, not the fragment's, so it is looked up through
        // getActivity, which must be attached here.
        TextView tvMsgCount = getActivity().findViewById(R.id.all_unread_number);
        int count = JMessageClient.getAllUnReadMsgCount();
        // Concatenating with "" sends text; passing the int alone would make setText treat it as a
        // string resource id.
        tvMsgCount.setText(count + "");
        // A count of 0 hides the badge entirely instead of showing "0".
        tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private class ConversationListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position itself serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and every field is set again below, so no value from
            // the previous conversation is left behind.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_conversation, null);
            }
            TextView tvTitle = ViewHolder.get(convertView, R.id.tv_conv_title);
            TextView tvContent = ViewHolder.get(convertView, R.id.tv_conv_content);
            TextView tvTime = ViewHolder.get(convertView, R.id.tv_conv_time);
            TextView tvUnread = ViewHolder.get(convertView, R.id.tv_conv_unread);

            Conversation conv = mDatas.get(position);
            tvTitle.setText(conv.getTitle());
            Message latest = conv.getLatestMessage();
            // A conversation with no messages yet shows empty content and time instead of the
            // previous row's values.
            if (latest == null) {
                tvContent.setText("");
                tvTime.setText("");
            } else {
                // Any content that is not text, whatever its kind, is shown with the image label.
                if (latest.getContent() instanceof TextContent) {
                    tvContent.setText(((TextContent) latest.getContent()).getText());
                } else {
                    tvContent.setText("[图片]");
                }
                tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(latest.getCreateTime())));
            }
            int unread = conv.getUnReadMsgCnt();
            // The same int-to-text conversion as for the total badge; a row with zero unread hides
            // its counter.
            tvUnread.setText(unread + "");
            tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
