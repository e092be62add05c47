/*
 * Runs the "my" profile screen: it shows the stored login profile, asks the server for the user's
 * type and styles the screen to match, and signs into JMessage chat once per process. onResume
 * re-reads "loginData" from SPUtil and then calls getUserState, whose success callback stores
 * userType, restyles the entry button and header, and runs IM register/login whose callbacks also
 * read loginData. onClick sends every tap through one switch on view id, and userType decides
 * whether a tap opens a page or the settle-in dialog built by showDialog. userType stays 0 until
 * the first successful state response, so taps made earlier are treated as a user who has not
 * settled in. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.norrerix.daiyu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.DiscountCouponActivity;
import com.norrerix.daiyu.activity.InvitationActivity;
import com.norrerix.daiyu.activity.MerchantPIMActivity;
import com.norrerix.daiyu.activity.MerchantSettledPlatformActivity;
import com.norrerix.daiyu.activity.OnLineSettledPlatformActivity;
import com.norrerix.daiyu.activity.OrderActivity;
import com.norrerix.daiyu.activity.PIMActivity;
import com.norrerix.daiyu.activity.SettingActivity;
import com.norrerix.daiyu.activity.WalletActivity;
import com.norrerix.daiyu.base.BaseFragment;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.comm.ThemeListener;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.entity.UserStateEntity;
import com.norrerix.daiyu.jchat.ChatActivity;
import com.norrerix.daiyu.jchat.Event;
import com.norrerix.daiyu.jchat.EventType;
import com.norrerix.daiyu.jchat.ThreadUtil;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 热卖在线
     */
    private TextView tv_online;
    /**
     * 百货商家
     */
    private TextView tv_merchants;

    /**
     * Hidden for userType 0; for the other types getUserState shows it and sets a per-type label
     * image.
     */
    @BindView(R.id.img_label)
    ImageView imgLabel;
    //设置
    @BindView(R.id.img_my_set)
    ImageView imgMySet;
    //头像
    @BindView(R.id.img_my_head)
    RoundedImageView imgMyHead;
    //姓名
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    //id
    @BindView(R.id.tv_my_id)
    TextView tvMyId;
    //我的订单
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    //卡劵
    @BindView(R.id.tv_my_coupons)
    TextView tvMyCoupons;
    //嘉赏劵
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    //邀请新人
    @BindView(R.id.tv_my_invitation)
    TextView tvMyInvitation;
    //在线客服
    @BindView(R.id.tv_my_kefu)
    TextView tvMyKefu;
    //入驻计划
    @BindView(R.id.tv_my_enter)
    TextView tvMyEnter;
    //自定义通知
    @BindView(R.id.rl_layout_PIM)
    RelativeLayout rlLayoutPIM;
    //rl布局
    @BindView(R.id.rl_my_layout)
    RelativeLayout rlMyLayout;
    /**
     * Lives in the host activity's layout, not this fragment's, so it is looked up through
     * getActivity(); it is shown only after an IM login that finds unread messages.
     */
    private TextView tvMsgCount;
    //判断用户类型
    private int userType;
    private int type;
    //登录数据
    private LoginEntity.DataBean loginData;

    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }

    /**
     * Every tappable view shares this fragment as its listener, so onClick must have a case for
     * each id wired here.
     */
    @Override
    protected void initView(View view) {
        imgMySet.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        tvMyCoupons.setOnClickListener(this);
        tvMyWallet.setOnClickListener(this);
        tvMyInvitation.setOnClickListener(this);
        tvMyKefu.setOnClickListener(this);
        tvMyEnter.setOnClickListener(this);
        rlLayoutPIM.setOnClickListener(this);
         tvMsgCount = getActivity().findViewById(R.id.all_unread_number);
        // Registration here is undone only in onDestroy, so the fragment keeps receiving events
        // while it is stopped.
        EventBus.getDefault().register(this);
    }

    /**
     * Left empty because all loading happens in onResume, which refreshes the screen each time the
     * fragment comes back.
     */
    @Override
    protected void initData(Context applicationContext) {

    }

    @Override
    public void onResume() {
        // Requires a LoginEntity.DataBean stored under "loginData"; the same object later supplies
        // the IM user name and the avatar file in getUserState.
        super.onResume();
        //读取SP里面存储的登录信息
        loginData = (LoginEntity.DataBean) SPUtil.readObject(getContext(), "loginData");
        //显示用户名和id
        tvMyName.setText(loginData.getNickName());
        // The avatar URL is Api.IMG_URL followed by the relative picImg path.
        Glide.with(this).load(Api.IMG_URL + loginData.getPicImg()).into(imgMyHead);
        // For userId 42 the text reads "ID  42", with two spaces.
        tvMyId.setText("ID  " + loginData.getUserId());

        // Called after loginData is set because the IM callbacks inside getUserState read that
        // field.
        getUserState();
    }

    @Subscribe
    public void onEventMainThread(String type) {
        if (TextUtils.equals("logout", type)) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super mirrors the register call in initView; without it EventBus
        // would keep a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取用户类型
     */
    private void getUserState() {
        // The server answer goes to onUi; a transport failure goes to onFailed instead.
        OkHttp3Utils.doGet(Api.USER_STATE, new GsonObjectCallback<UserStateEntity>() {
            @Override
            public void onUi(UserStateEntity userStateEntity) {
                // Only code 200 counts as success; any other code shows the server message, and a
                // 200 with null data changes nothing.
                if (userStateEntity.getCode() == 200) {
                    if (userStateEntity.getData() != null) {
                        type = userStateEntity.getData().getType();
                        userType = userStateEntity.getData().getUserType();
                        // Saved before the host activity is told, so onThemeChanged can read the
                        // new "theme_type" value.
                        SPUtil.putInt(getContext(), "theme_type", userType);
                        // instanceof also fails on a null activity, so a detached fragment skips
                        // the notification.
                        if (getActivity() instanceof ThemeListener) {
                            ((ThemeListener) getActivity()).onThemeChanged();
                        }
                        // Three cases: 0 has not settled in, 1 is the online ("网红") type, and
                        // every other value, negatives included, is styled as a merchant.
                        if (userType == 0) {
                            Drawable enter = getResources().getDrawable(R.mipmap.ic_my_enter);
                            // setCompoundDrawables draws a drawable inside its own bounds, so the
                            // bounds are set to its intrinsic minimum size first or the icon would
                            // not appear above the text.
                            enter.setBounds(0, 0, enter.getMinimumWidth(), enter.getMinimumHeight());
                            tvMyEnter.setCompoundDrawables(null, enter, null, null);
                            tvMyEnter.setText("入驻");
                            // INVISIBLE rather than GONE keeps the label's space, so the header
                            // layout does not shift between types.
                            imgLabel.setVisibility(View.INVISIBLE);
                        } else if (userType == 1) {
                            Drawable enter = getResources().getDrawable(R.mipmap.ic_my_online);
                            enter.setBounds(0, 0, enter.getMinimumWidth(), enter.getMinimumHeight());
                            tvMyEnter.setCompoundDrawables(null, enter, null, null);
                            tvMyEnter.setText("网红");
                            rlMyLayout.setBackground(getResources().getDrawable(R.mipmap.ic_my_bg));
                            imgLabel.setVisibility(View.VISIBLE);
                            imgLabel.setImageDrawable(getResources().getDrawable(R.mipmap.ic_label_online));
                        } else {
                            Drawable enter = getResources().getDrawable(R.mipmap.ic_my_merchants);
                            enter.setBounds(0, 0, enter.getMinimumWidth(), enter.getMinimumHeight());
                            tvMyEnter.setCompoundDrawables(null, enter, null, null);
                            tvMyEnter.setText("商家");
                            rlMyLayout.setBackground(getResources().getDrawable(R.mipmap.ic_my_bg_orange));
                            imgLabel.setVisibility(View.VISIBLE);
                            imgLabel.setImageDrawable(getResources().getDrawable(R.mipmap.ic_label_merchant));

                        }

                        // The static flag is set only after a successful login, so a failed
                        // attempt is retried on the next resume, and once it succeeds no later
                        // resume logs in again.
                        if (!MyApplication.isIMLogin) {

                            RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
                            HashMap<String, String> extras = new HashMap<>();
                            extras.put("userType", "1");
                            info.setExtras(extras);
                            // The IM user name is the app userId as text; registration is tried
                            // first, and its answer decides whether a login follows.
                            JMessageClient.register(loginData.getUserId() + "", "1111", info, new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {

                                    // A "user exist" message means the account already exists, so
                                    // login proceeds; it is checked before responseCode, which
                                    // covers a newly created account, and any other result leaves
                                    // isIMLogin false.
                                    if ("user exist".equals(responseMessage)) {
                                        JMessageClient.login(loginData.getUserId() + "", "1111", new BasicCallback() {
                                            @Override
                                            public void gotResult(int i, String s) {
                                                // The screen may have been left before the login answers.
                                                if (i == 0 && getActivity() != null) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            MyApplication.isIMLogin = true;
                                                            // With 3 unread messages the badge shows "3"; a
                                                            // count of 0 leaves the badge as it was.
                                                            int allUnReadMsgCount = JMessageClient.getAllUnReadMsgCount();
                                                            if (allUnReadMsgCount > 0) {
                                                                tvMsgCount.setVisibility(View.VISIBLE);
                                                                tvMsgCount.setText(allUnReadMsgCount+"");
                                                            }
                                                        }
                                                    });


                                                    // The avatar upload runs off the UI thread through
                                                    // ThreadUtil, and its result is ignored.
                                                    ThreadUtil.runInThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            JMessageClient.updateUserAvatar(CommonUtils.getFile(loginData.getPicImg()), new BasicCallback() {
                                                                @Override
                                                                public void gotResult(int i, String s) {
                                                                }
                                                            });
                                                        }
                                                    });


                                                }
                                            }
                                        });
                                    } else if (responseCode == 0) {
                                        // Same login sequence as above, reached when registration
                                        // just created the account.
                                        JMessageClient.login(loginData.getUserId() + "", "1111", new BasicCallback() {
                                            @Override
                                            public void gotResult(int i, String s) {
                                                // The screen may have been left before the login answers.
                                                if (i == 0 && getActivity() != null) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            MyApplication.isIMLogin = true;
                                                            int allUnReadMsgCount = JMessageClient.getAllUnReadMsgCount();
                                                            if (allUnReadMsgCount > 0) {
                                                                tvMsgCount.setVisibility(View.VISIBLE);
                                                                tvMsgCount.setText(allUnReadMsgCount+"");
                                                            }
                                                        }
                                                    });

                                                    ThreadUtil.runInThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            JMessageClient.updateUserAvatar(CommonUtils.getFile(loginData.getPicImg()), new BasicCallback() {
                                                                @Override
                                                                public void gotResult(int i, String s) {
                                                                }
                                                            });
                                                        }
                                                    });


                                                }
                                            }
                                        });
                                    }
                                }
                            });


                        }

                    }


                } else {
                    // Non-200 answers show the server's msg text.
                    ToastUtil.showToast(userStateEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // Network or IO failures show the exception text, and userType keeps its previous
                // value.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The order, coupon, wallet and enter buttons all test userType 0 first, so a
        // not-yet-settled user gets the settle-in dialog instead of the page.
        switch (view.getId()) {
            //设置
            case R.id.img_my_set:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            //我的订单
            case R.id.tv_my_order:
                //判断是否入驻
                if (userType == 0) {
                    showDialog();
                } else {
                    startActivity(new Intent(getContext(), OrderActivity.class));
                }
                break;
            //卡劵
            case R.id.tv_my_coupons:
                //判断是否入驻
                if (userType == 0) {
                    showDialog();
                } else {
                    startActivity(new Intent(getContext(), DiscountCouponActivity.class));
                }
                break;
            //嘉赏劵
            case R.id.tv_my_wallet:
                //判断是否入驻
                if (userType == 0) {
                    showDialog();
                } else {
                    startActivity(new Intent(getContext(),WalletActivity.class));
                }
                break;
            //邀请新人
            case R.id.tv_my_invitation:
                // InvitationActivity receives the page to load as "urlPath" and the screen title
                // as "title".
                Intent intent = new Intent(getActivity(), InvitationActivity.class);
                intent.putExtra("urlPath", "https://www.shopapp.example/search/search.html");
                intent.putExtra("title", "邀请新人");
                startActivity(intent);
                break;
            //咨询客服
            case R.id.tv_my_kefu:
                // Looks up the fixed customer-service account "999999999" under the app key;
                // nothing happens if the lookup fails.
                JMessageClient.getUserInfo("999999999", MyApplication.APPKEY, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        if (i == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ChatActivity.class);
                            intent.putExtra("targetId", userInfo.getUserName());
                            intent.putExtra("targetAppKey", userInfo.getAppKey());
                            // Chat title fallback: note name, else nickname, else user name; for
                            // example an empty note name with nickname "A" gives "A".
                            String notename = userInfo.getNotename();
                            if (TextUtils.isEmpty(notename)) {
                                notename = userInfo.getNickname();
                                if (TextUtils.isEmpty(notename)) {
                                    notename = userInfo.getUserName();
                                }
                            }
                            intent.putExtra("conv_title", notename);
                            Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                            // A missing single conversation is created and announced with a
                            // createConversation event before the chat opens, so other EventBus
                            // subscribers can add it.
                            if (conv == null) {
                                conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                                EventBus.getDefault().post(new Event.Builder()
                                        .setType(EventType.createConversation)
                                        .setConversation(conv)
                                        .build());
                            }
                            startActivity(intent);
                        }
                    }
                });

                break;
            //入驻计划
            case R.id.tv_my_enter:
                //判断是否入驻
                if (userType == 0) {
                    showDialog();
                }
                //是否是网红
                else if (userType == 1) {
                    startActivity(new Intent(getActivity(), OnLineSettledPlatformActivity.class));

                } else {
                    startActivity(new Intent(getActivity(), MerchantSettledPlatformActivity.class));
                }
                break;
            //自定义推送
            case R.id.rl_layout_PIM:
                // For userType 0 the tap returns without any feedback.
                if (userType == 0) {
                    return;
                } else if (userType == 1) {
                    startActivity(new Intent(getContext(), PIMActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MerchantPIMActivity.class));
                }
                break;
        }
    }

    //入驻平台的dialog
    private Dialog settleInDialog;

    /**
     * Builds the dialog on the first call only and reuses it afterwards, so later calls just show
     * it again.
     */
    private void showDialog() {
        if (settleInDialog == null) {
            settleInDialog = new Dialog(getContext(), R.style.FullDialog);
            // Inflated with no parent, so the layout params are supplied when the view is set as
            // the dialog content.
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.dialog_choice, null);
            tv_online = relativeLayout.findViewById(R.id.tv_online);
            tv_merchants = relativeLayout.findViewById(R.id.tv_merchants);
            ImageView imgClose = relativeLayout.findViewById(R.id.img_close);
            tv_online.setOnClickListener(this);
            tv_merchants.setOnClickListener(this);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settleInDialog.dismiss();
                }
            });
            //入驻在线平台
            tv_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the settle-in page starts, so it is closed
                    // when the user comes back.
                    settleInDialog.dismiss();
                    startActivity(new Intent(getActivity(), OnLineSettledPlatformActivity.class));
                }
            });
            tv_merchants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settleInDialog.dismiss();
                    startActivity(new Intent(getActivity(), MerchantSettledPlatformActivity.class));
                }
            });
            //调整dialog背景大小
            settleInDialog.setContentView(relativeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        // Shown on every call, whether the dialog was just built or reused.
        settleInDialog.show();
    }
}
