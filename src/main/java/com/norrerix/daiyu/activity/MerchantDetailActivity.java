/*
 * Shows one merchant's profile, identified by the integer extra "userId", with a pager of goods
 * pictures and a button that opens a chat. initView builds the pager's adapter over the shared
 * list views. initData posts the id to the merchant-detail endpoint; on a 200 reply it fills the
 * text fields, rebuilds views from the ";"-separated picture string and hands the list back to the
 * adapter. Tapping a page opens ShowBigPicPhoto with the list and the current index. Tapping chat
 * looks the user up in JMessage, makes sure a single conversation exists and starts ChatActivity.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.ImageScaleAdapter;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.MerchantDetailEntity;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.NetworkBridge;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家详情: one merchant's profile and goods pictures, with chat to that merchant.
 */
public class MerchantDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.image_head)
    RoundedImageView imageHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_jianjie)
    TextView tvJianJie;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;
    @BindView(R.id.tv_chat)
    TextView tvChat;

    /**
     * This is -1 when the extra is missing, and that value is still sent to the server and used as
     * the chat user name.
     */
    private int userId;
    /**
     * Goods picture names relative to the image host.
     */
    private ArrayList<String> views = new ArrayList<>();
    /**
     * The adapter holds the same list object as views, so clearing and refilling views changes
     * what it shows once setList is called.
     */
    private ImageScaleAdapter imageScaleAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("商家详情");
        imgBack.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        userId = getIntent().getIntExtra("userId", -1);
        imageScaleAdapter = new ImageScaleAdapter(views, this, 0);
        vpGoods.setAdapter(imageScaleAdapter);
        imageScaleAdapter.setOnItemClickListener(new ImageScaleAdapter.OnItemClickListener() {
            @Override
            public void onPageClick(int i) {
                // The tapped page is the pager's current one.
                Intent intent = new Intent(getApplicationContext(), ShowBigPicPhoto.class);
                // The viewer receives the names exactly as held here, relative to the image host,
                // together with the index of the page on screen.
                intent.putStringArrayListExtra("picture_big", views);
                intent.putExtra("picture_position", vpGoods.getCurrentItem());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getMerchantDetailData();
    }

    private void getMerchantDetailData() {
        // NetworkBridge.onLineMerchantItem builds the request body from userId; the reply is
        // parsed into MerchantDetailEntity and handled in onUi.
        OkHttp3Utils.doPostJson(Api.MERCHANT_ITEM, NetworkBridge.onLineMerchantItem(userId), new GsonObjectCallback<MerchantDetailEntity>() {
            @Override
            public void onUi(MerchantDetailEntity entity) {
                // A non-200 code shows the server's message, while a 200 reply with null data
                // changes nothing on screen.
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        MerchantDetailEntity.DataBean dataBean = entity.getData();
                        // The avatar is loaded only when a picture name exists; otherwise
                        // imageHead is left unchanged.
                        if (!TextUtils.isEmpty(dataBean.getPicImg())) {
                            Glide.with(MerchantDetailActivity.this).load(Api.IMG_URL + dataBean.getPicImg()).into(imageHead);
                        }
                        tvName.setText(dataBean.getNickName());
                        tvShopName.setText(dataBean.getShopName());
                        tvPlatform.setText(dataBean.getPlatformOfShop());
                        tvJianJie.setText(dataBean.getIntroduce());
                        // commodityImg is a ";"-separated list of picture names.
                        views.clear();
                        // For example, "a.jpg;b.jpg" gives two pages, a.jpg then b.jpg, and a
                        // trailing ";" adds no page because String.split drops trailing empty
                        // strings. An empty or null value leaves the pager empty, since views was
                        // cleared above.
                        if (!TextUtils.isEmpty(dataBean.getCommodityImg())) {
                            String[] split = dataBean.getCommodityImg().split(";");
                            for (int i = 0; i < split.length; i++) {
                                views.add(split[i]);
                            }
                        }
                        // setList receives the same list object back, which tells the adapter
                        // about the contents that were changed in place.
                        imageScaleAdapter.setList(views);
                    }
                } else ToastUtil.showToast(entity.getMsg());
            }

            @Override
            public void onFailed(Call call, IOException e) {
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
            case R.id.tv_chat:
                // The user id is looked up as a JMessage user name in text form, so 37 becomes
                // "37", under MyApplication.APPKEY.
                JMessageClient.getUserInfo("" + userId, MyApplication.APPKEY, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        // Only code 0 opens the chat; any other result does nothing and shows no
                        // message.
                        if (i == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), ChatActivity.class);
                            intent.putExtra("targetId", userInfo.getUserName());
                            intent.putExtra("targetAppKey", userInfo.getAppKey());
                            // The title falls back from the note name to the nickname to the user
                            // name, taking the first one that is not empty.
                            String targetName = userInfo.getNotename();
                            if (TextUtils.isEmpty(targetName)) {
                                targetName = userInfo.getNickname();
                                if (TextUtils.isEmpty(targetName)) {
                                    targetName = userInfo.getUserName();
                                }
                            }
                            intent.putExtra("conv_title", targetName);

                            // An existing conversation is reused; only a newly created one is
                            // announced.
                            Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                            if (conv == null) {
                                conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                                // The new conversation is posted on the default EventBus for its
                                // subscribers, and the chat starts whether or not one had to be
                                // created.
                                EventBus.getDefault().post(
                                        new Event.Builder()
                                                .setType(EventType.createConversation)
                                                .setConversation(conv)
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
