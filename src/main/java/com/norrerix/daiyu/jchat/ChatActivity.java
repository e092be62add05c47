/*
 * One-to-one chat screen built on a JMessage single conversation found from the intent's targetId
 * and targetAppKey. Text goes out through the send button. Images come from the selector or the
 * camera through ImageEvent, onActivityResult and sendImage. Every send and every incoming message
 * from the target calls refreshMessages, which reloads the full history into mMessages for
 * ChatAdapter. EventBus registration starts in initView and ends in onDestroy.
 */
package com.norrerix.daiyu.jchat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.util.CropImageUtils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天界面: 启动时带 targetId(对方的IM用户名)、targetAppKey、conv_title(标题).
 * 显示会话的消息, 发送文字; "更多"里的"图片"、"拍摄"发送图片. 打开即把会话标为已读.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.lv_chat)
    ListView lvChat;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.gv_apps)
    GridView gvApps;

    /**
     * Request codes must stay distinct, since onActivityResult and onRequestPermissionsResult
     * route on them.
     */
    private static final int REQUEST_IMAGE = 999;
    //CropImageUtils 拍照的返回码
    private static final int REQUEST_TAKE_PHOTO = 11111;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    /**
     * Besides finding the conversation, targetId decides which side a message is drawn on and
     * which incoming messages belong here.
     */
    private String targetId;
    private Conversation mConv;
    private List<Message> mMessages = new ArrayList<>();
    private ChatAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        targetId = getIntent().getStringExtra("targetId");
        String targetAppKey = getIntent().getStringExtra("targetAppKey");
        tvTitle.setText(getIntent().getStringExtra("conv_title"));
        imgBack.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        ArrayList<AppBean> apps = new ArrayList<>();
        apps.add(new AppBean(R.drawable.ic_chat_picture, "图片"));
        apps.add(new AppBean(R.drawable.ic_chat_camera, "拍摄"));
        gvApps.setAdapter(new AppsAdapter(this, apps));

        // The conversation is taken from the intent's id and app key and its unread count reset
        // immediately, so opening the screen counts as reading it.
        mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
        mConv.resetUnreadCount();
        mAdapter = new ChatAdapter();
        lvChat.setAdapter(mAdapter);
        refreshMessages();

        // Registered only after mConv and mAdapter exist, since the handlers use both.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_more:
                // Toggles the grid: visible becomes gone, anything else becomes visible.
                gvApps.setVisibility(gvApps.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_send:
                String text = etInput.getText().toString();
                // Only null or zero-length text is dropped; text of spaces alone is still sent.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The message is created on mConv and sent, then the input is cleared and the list
                // reloaded so the new message appears.
                JMessageClient.sendMessage(mConv.createSendTextMessage(text));
                etInput.setText("");
                refreshMessages();
                break;
        }
    }

    /**
     * "更多"里点了"图片"(1)或"拍摄"(2)
     */
    @Subscribe
    public void onImageEvent(ImageEvent event) {
        // Hides the grid first so it is closed whichever option was chosen.
        gvApps.setVisibility(View.GONE);
        if (event.getFlag() == 1) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // Lets the user pick up to 9 images at once; each comes back as a separate path and is
            // sent as its own message.
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else if (event.getFlag() == 2) {
            // Without camera permission the photo is deferred to onRequestPermissionsResult, which
            // takes it only if the permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                CropImageUtils.getInstance().takePhoto(this, "");
            }
        }
    }

    /**
     * 收到新消息: 是这个会话的就显示并标为已读(先于其他订阅者, 首页的未读数因此不含它)
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(MessageEvent event) {
        // Only messages whose sender's user name equals targetId refresh this screen; messages
        // from other conversations pass through untouched.
        if (event.getMessage().getFromUser().getUserName().equals(targetId)) {
            mConv.resetUnreadCount();
            refreshMessages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // grantResults is empty when the request is interrupted, so the length check counts
            // that case as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImageUtils.getInstance().takePhoto(this, "");
            } else {
                ToastUtil.showToast("没有相机权限，无法拍照");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or photos return early, so the code below can rely on a successful
        // result.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Each selected path is sent in order, and each one reloads the whole list.
                ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                for (String path : paths) {
                    sendImage(path);
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // CropImageUtils interprets the photo result; all three of its callbacks end in
                // the same sendImage, so a taken, picked or cropped image is treated alike.
                CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                    @Override
                    public void takePhotoFinish(String path) {
                        sendImage(path);
                    }

                    @Override
                    public void selectPictureFinish(String path) {
                        sendImage(path);
                    }

                    @Override
                    public void cropPictureFinish(String path) {
                        sendImage(path);
                    }
                });
                break;
        }
    }

    /**
     * Wraps the local file in an image message on mConv, sends it, and reloads so it shows at
     * once.
     */
    private void sendImage(String path) {
        JMessageClient.sendMessage(mConv.createSendImageMessage(new File(path)));
        refreshMessages();
    }

    /**
     * Reloads the full history from mConv on every call instead of appending, so the list always
     * matches the conversation's stored order.
     */
    private void refreshMessages() {
        mMessages.clear();
        mMessages.addAll(mConv.getAllMessage());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a closing screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 消息列表: 对方的在左边, 自己的在右边; 与上一条相隔5分钟以上时显示时间
     */
    private class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ChatActivity.this, R.layout.item_chat_message, null);
            }
            TextView tvTime = ViewHolder.get(convertView, R.id.tv_msg_time);
            View layoutReceive = ViewHolder.get(convertView, R.id.layout_receive);
            TextView tvReceive = ViewHolder.get(convertView, R.id.tv_receive_text);
            ImageView imgReceive = ViewHolder.get(convertView, R.id.img_receive);
            View layoutSend = ViewHolder.get(convertView, R.id.layout_send);
            TextView tvSendText = ViewHolder.get(convertView, R.id.tv_send_text);
            ImageView imgSend = ViewHolder.get(convertView, R.id.img_send);

            Message message = mMessages.get(position);
            // Times are in milliseconds: 5 * 60 * 1000 = 300000. After a message at 10:00:00, one
            // at 10:04:59 gets no header, one at 10:05:01 does, and a gap of exactly five minutes
            // gets none.
            if (position == 0 || message.getCreateTime() - mMessages.get(position - 1).getCreateTime() > 5 * 60 * 1000) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getCreateTime())));
            } else {
                tvTime.setVisibility(View.GONE);
            }

            // The sender is matched by user name against targetId: a match draws the message on
            // the left, any other sender on the right.
            boolean received = message.getFromUser().getUserName().equals(targetId);
            layoutReceive.setVisibility(received ? View.VISIBLE : View.GONE);
            layoutSend.setVisibility(received ? View.GONE : View.VISIBLE);
            // Picks the text and image views of the visible side, so one branch below serves both
            // sides.
            TextView tvText = received ? tvReceive : tvSendText;
            ImageView img = received ? imgReceive : imgSend;
            if (message.getContent() instanceof TextContent) {
                tvText.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                tvText.setText(((TextContent) message.getContent()).getText());
            } else {
                tvText.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                Glide.with(ChatActivity.this).load(new File(((ImageContent) message.getContent()).getLocalPath())).into(img);
            }
            return convertView;
        }
    }
}
