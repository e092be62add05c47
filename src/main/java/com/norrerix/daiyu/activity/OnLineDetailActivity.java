/*
 * Shows the details of one online merchant identified by the "userId" intent extra, and offers two
 * actions: placing an order and opening a chat. initView reads the id and registers clicks, then
 * initData requests the details once, and the callback fills the text and image views. The chat
 * action resolves the id to an instant-messaging user through JMessageClient. It makes sure a
 * single conversation exists, announcing a newly created one on EventBus, and then opens
 * ChatActivity.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.OnLineDetailReq;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OnLineDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_adept)
    TextView tvAdept;
    @BindView(R.id.tv_jianjie)
    TextView tvJianJie;
    @BindView(R.id.tv_commission_rate)
    TextView tvtvCommissionRate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_zhibo)
    TextView tvZhibo;
    @BindView(R.id.tv_zhibo_id)
    TextView tvZhiboId;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.img_fnas)
    ImageView imgFans;
    @BindView(R.id.tv_place_order)
    TextView tvPlaceOrder;
    @BindView(R.id.tv_chat)
    TextView tvChat;

    /**
     * Taken from the intent, or -1 when the extra is absent. It is sent unchanged to the server,
     * to PlaceOrderActivity and to the chat user lookup.
     */
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.activity_online_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("网红详情");
        imgBack.setOnClickListener(this);
        tvPlaceOrder.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", -1);
    }

    @Override
    protected void initData() {
        getOnLineDetailData();
    }

    private void getOnLineDetailData() {
        // Single request with no retry. The views keep their layout defaults unless the reply has
        // code 200 and non-null data.
        OkHttp3Utils.doPostJson(Api.ONLINE_ITEM, NetworkBridge.onLineMerchantItem(userId), new GsonObjectCallback<OnLineDetailReq>() {
            @Override
            public void onUi(OnLineDetailReq onLineDetailReq) {
                if (onLineDetailReq.getCode() == 200) {
                    if (onLineDetailReq.getData() != null) {
                        OnLineDetailReq.DataBean dataBean = onLineDetailReq.getData();
                        // Images are loaded only for non-empty paths. A path is relative and is
                        // prefixed with Api.IMG_URL, so "a.png" loads Api.IMG_URL + "a.png".
                        if (!TextUtils.isEmpty(dataBean.getPicImg())) {
                            Glide.with(OnLineDetailActivity.this).load(Api.IMG_URL + dataBean.getPicImg()).into(imageHead);
                        }
                        tvName.setText(dataBean.getNickName());
                        tvId.setText("ID:" + dataBean.getUserId());
                        tvAdept.setText("擅长品类：" + dataBean.getCategory());
                        tvJianJie.setText(dataBean.getIntroduce());
                        // The commission value is printed as returned, followed by the fixed
                        // suffix; no formatting or rounding happens here.
                        tvtvCommissionRate.setText(dataBean.getCommission() + "%佣/单");
                        // Week and time are joined with a single space, each shown exactly as the
                        // server returned it.
                        tvTime.setText(dataBean.getLiveBroadcastWeek() + " " + dataBean.getLiveBroadcastTime());
                        tvPlatform.setText(dataBean.getPlatform());
                        tvZhibo.setText(dataBean.getPlatformOfDelivery());
                        tvZhiboId.setText(dataBean.getPlatformOfDeliveryId());
                        tvFansCount.setText(dataBean.getNumberOfFans());
                        if (!TextUtils.isEmpty(dataBean.getNumberOfFansImg()))
                            Glide.with(OnLineDetailActivity.this).load(Api.IMG_URL + dataBean.getNumberOfFansImg()).into(imgFans);

                    }
                } else ToastUtil.showToast(onLineDetailReq.getMsg());
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Shows the exception's toString, which holds its class name and message, not a
                // localized text.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_place_order:
                // The same userId read at startup is handed on, including -1 when the extra was
                // missing.
                startActivity(new Intent(this, PlaceOrderActivity.class).putExtra("userId", userId));
                break;
            case R.id.tv_chat:
                // The numeric id becomes the IM user name through string concatenation, for
                // example 42 becomes "42". The lookup is asynchronous, and the rest happens in
                // gotResult.
                JMessageClient.getUserInfo("" + userId, MyApplication.APPKEY, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        // Only result code 0 continues. Any other code ends here without a message
                        // or navigation.
                        if (i == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), ChatActivity.class);
                            intent.putExtra("targetId", userInfo.getUserName());
                            intent.putExtra("targetAppKey", userInfo.getAppKey());
                            // The title falls back from note name to nickname to user name. For
                            // example, an empty note name with a nickname set gives the nickname.
                            String targetName = userInfo.getNotename();
                            if (TextUtils.isEmpty(targetName)) {
                                targetName = userInfo.getNickname();
                                if (TextUtils.isEmpty(targetName)) {
                                    targetName = userInfo.getUserName();
                                }
                            }
                            intent.putExtra("conv_title", targetName);

                            Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());

                            // A conversation is created only when none exists locally, and only
                            // then is a createConversation event posted for EventBus subscribers.
                            // An existing conversation is reused without any event.
                            if (conv == null) {
                                conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                                EventBus.getDefault().post(
                                        new Event.Builder()
                                                .setType(EventType.createConversation)
                                                .setConversation(conv)
                                                .build());
                            }

                            // ChatActivity receives the peer through the targetId, targetAppKey
                            // and conv_title extras, not through the Conversation object.
                            startActivity(intent);
                        }
                    }
                });
        }
    }
}
