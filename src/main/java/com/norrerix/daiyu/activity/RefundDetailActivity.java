/*
 * Shows a read-only refund detail screen and can open a chat with the other party of the order.
 * initView reads the stored theme_type preference once. Depending on it, it takes either an
 * OrderDetailEntity.DataBean from the "MerchantData" extra or an OrderDetailOnlineEntity.DataBean
 * from the "OnLineData" extra, and fills the bound views from that bean. themeType and the loaded
 * bean are kept in fields because onClick uses the same branch again to choose whose user id to
 * look up over JMessage. The caller must therefore put the extra that matches the saved theme_type
 * into the Intent.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.OrderDetailEntity;
import com.norrerix.daiyu.entity.OrderDetailOnlineEntity;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.util.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_back_type)
    TextView tvBackType;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.layout_rl)
    RelativeLayout layoutRl;
    /**
     * Only one of merchantData and onLineData is set, chosen by themeType in initView, and the
     * other stays null. Every later read must branch on themeType the same way.
     */
    private OrderDetailEntity.DataBean merchantData;
    private OrderDetailOnlineEntity.DataBean onLineData;
    /**
     * Copy of the theme_type preference read in initView. The value 2 selects the merchant bean;
     * anything else, including the -1 default when the key is unset, selects the online bean.
     */
    private int themeType;

    @Override
    protected void initView() {
        back.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        title.setText("退款详情");
        themeType = SPUtil.getInt(this, "theme_type", -1);
        // Both branches fill the same views. They differ in which getters feed the avatar,
        // nickname and shop line, and in whether layoutRl is shown.
        if ( themeType == 2) {
            merchantData = (OrderDetailEntity.DataBean) getIntent().getSerializableExtra("MerchantData");
            // The bean's picture path is appended to Api.IMG_URL, so the bean holds a relative
            // path. Glide loads the image asynchronously into the rounded avatar.
            Glide.with(this).load(Api.IMG_URL + merchantData.getPersonalPicImg()).into(imgHead);
            tvTime.setText(merchantData.getUpdatedTime());
            tvTotalPrice.setText("¥" + merchantData.getTotalPrice());
            // tvBackType gets the same total price as tvTotalPrice, so the refunded amount shown
            // is always the full order total.
            tvBackType.setText("¥" + merchantData.getTotalPrice());
            // Only type 9 counts as still refunding. Every other type value is shown as refund
            // succeeded.
            if ( merchantData.getType() == 9) {
                tvOrderState.setText("退款中");
            } else {
                tvOrderState.setText("退款成功");
            }
            // payType 1 and 2 map to the two refund-destination labels. Any other value leaves
            // tvWay with whatever text the layout gave it.
            if ( merchantData.getPayType() == 1) {
                tvWay.setText("退回支付宝");
            } else if ( merchantData.getPayType() == 2) {
                tvWay.setText("退回微信");
            }
            tvNickName.setText(merchantData.getPersonalNickName());
            tvPlatform.setText(merchantData.getPlatformOfShop());
            tvShopName.setText(merchantData.getShopName());
            // With number 3 and commission 5 this builds "3单，5%佣/单": the order count followed by
            // the commission percent per order.
            tvNumber.setText(merchantData.getNumber() + "单，" + merchantData.getCommission() + "%佣/单");
            tvOrderId.setText("退款编号：" + merchantData.getOrderId());
            layoutRl.setVisibility(View.VISIBLE);
        } else {
            onLineData = (OrderDetailOnlineEntity.DataBean) getIntent().getSerializableExtra("OnLineData");
            Glide.with(this).load(Api.IMG_URL + onLineData.getBusinessPicImg()).into(imgHead);
            tvTime.setText(onLineData.getUpdatedTime());
            tvTotalPrice.setText("¥" + onLineData.getTotalPrice());
            tvBackType.setText("¥" + onLineData.getTotalPrice());
            if ( onLineData.getType() == 9) {
                tvOrderState.setText("退款中");
            } else {
                tvOrderState.setText("退款成功");
            }
            if ( onLineData.getPayType() == 1) {
                tvWay.setText("退回支付宝");
            } else if ( onLineData.getPayType() == 2) {
                tvWay.setText("退回微信");
            }
            // layoutRl is hidden for the online bean, while the merchant branch shows it.
            layoutRl.setVisibility(View.GONE);
            tvNickName.setText(onLineData.getBusinessNickName());
            tvPlatform.setText(onLineData.getPlatformOfShop());
            // In this branch the shop-name view shows the value of getModeOfDelivery rather than a
            // shop name.
            tvShopName.setText(onLineData.getModeOfDelivery());
            tvNumber.setText(onLineData.getNumber() + "单，" + onLineData.getCommission() + "%佣/单");
            tvOrderId.setText("退款编号：" + onLineData.getOrderId());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_chat:
                // The chat partner is the personal id in merchant mode and the business id
                // otherwise. The numeric id is concatenated into a string because the JMessage
                // lookup takes a user name.
                String targetId;
                if ( themeType == 2) {
                    targetId = merchantData.getPersonalId() + "";
                } else {
                    targetId = onLineData.getBusinessId() + "";
                }
                // The lookup is asynchronous, and the chat screen opens only inside the callback
                // when the result code is 0. On any other code the click has no visible effect.
                JMessageClient.getUserInfo(targetId, MyApplication.APPKEY, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        if ( i == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), ChatActivity.class);
                            intent.putExtra("targetId", userInfo.getUserName());
                            intent.putExtra("targetAppKey", userInfo.getAppKey());
                            // The conversation title falls back from note name to nickname to user
                            // name, and takes the first one that is not empty.
                            String title = userInfo.getNotename();
                            if (TextUtils.isEmpty(title)) {
                                title = userInfo.getNickname();
                                if ( TextUtils.isEmpty(title)) {
                                    title = userInfo.getUserName();
                                }
                            }
                            intent.putExtra("conv_title", title);
                            // If no single conversation with this user exists locally, one is
                            // created and posted on EventBus as createConversation before the chat
                            // screen starts, so subscribers can add it to their lists.
                            Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                            if (conversation == null) {
                                conversation = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                                EventBus.getDefault().post(new Event.Builder()
                                        .setType(EventType.createConversation)
                                        .setConversation(conversation)
                                        .build());
                            }
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }
}
