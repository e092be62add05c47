/*
 * Main screen with three tabs (home, messages, my) that share the layout_fl container. Tapping a
 * tab hides whichever fragments exist, then shows or creates the chosen one, and colors its icon
 * and label by the stored "theme_type". initView starts push, registers with EventBus, sets a push
 * alias from the stored user id, and preselects the tabs. initData reads the saved login data. For
 * a non-zero user type, it registers or logs in the user with JMessageClient, then updates the
 * unread badge, the avatar and the nickname. A second back press within two seconds passes the key
 * on; otherwise a toast asks for another press.
 */
package com.norrerix.daiyu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.comm.ThemeListener;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.fragment.HomeFragment;
import com.norrerix.daiyu.fragment.MessageFragment;
import com.norrerix.daiyu.fragment.MyFragment;
import com.norrerix.daiyu.jchat.ThreadUtil;
import com.norrerix.daiyu.push.TagAliasOperatorHelper;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ThemeListener {
    @BindView(R.id.layout_fl)
    FrameLayout frameLayout;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.layout_message)
    LinearLayout layoutMessage;
    @BindView(R.id.layout_my)
    LinearLayout layoutMy;
    @BindView(R.id.text_home)
    TextView tvHome;
    @BindView(R.id.text_message)
    TextView tvMessage;
    @BindView(R.id.text_my)
    TextView tvMy;
    @BindView(R.id.image_home)
    ImageView imgHome;
    @BindView(R.id.image_message)
    ImageView imgMessage;
    @BindView(R.id.image_my)
    ImageView imgMy;
    @BindView(R.id.all_unread_number)
    TextView tvMsgCount;


    /**
     * Each tab fragment is created on its first selection and then kept, only hidden and shown.
     * Its state therefore survives tab switches.
     */
    private HomeFragment mHomeFragment;
    private MessageFragment mMessageFragment;
    private MyFragment mMyFragment;

    private FragmentManager manager;

    /**
     * mFirstTime is the time of the last back press onKeyDown counted, with 0 meaning none yet.
     * mSecondTime holds the time of the current press.
     */
    private long mFirstTime = 0;
    private long mSecondTime = 0;

    /**
     * Read from the "userID" preference with a default of -1. It serves as the push alias and as
     * the IM user name, both as a decimal string.
     */
    private int userId;

    /**
     * A value of 2 selects the orange icons and colors. Any other value, including the default -1,
     * selects the normal ones.
     */
    private int themeType;
    private boolean useMyTheme;
    /**
     * Loaded in initData from the saved "loginData" object. The IM callbacks read its picture and
     * nickname from here.
     */
    private LoginEntity.DataBean loginData;

    @Override
    protected int initLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The check prevents a second registration of this subscriber, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userId = SPUtil.getInt(this, "userID", -1);

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The alias is the user id as text. For example, id 42 becomes "42", and a missing id
        // gives "-1".
        tagAliasBean.alias = userId + "";
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);


        // manager must be set before setChioceTop, which begins each transaction on it.
        manager = getSupportFragmentManager();

        layoutHome.setOnClickListener(this);
        layoutMessage.setOnClickListener(this);
        layoutMy.setOnClickListener(this);

        // Selecting messages first and home second creates both fragments. The first call adds
        // MessageFragment. The second hides it and adds HomeFragment, so home is on screen and the
        // messages tab already exists behind it.
        setChioceTop(1);
        setChioceTop(0);

    }

    /**
     * Sets the badge text to the total unread IM count each time a MessageEvent is posted on the
     * default EventBus. Only the text changes here.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        tvMsgCount.setText("" + JMessageClient.getAllUnReadMsgCount());
    }


    @Override
    protected void initData() {


        // readObject returns a plain Object that is cast to DataBean. The key must match the one
        // the login data was saved under.
        loginData = (LoginEntity
                .DataBean) SPUtil.readObject(HomeActivity.this, "loginData");


        // Only users whose userType is not 0 get an IM account. For type 0, none of the IM steps
        // below run.
        if (loginData.getUserType() != 0) {

            //注册
            RegisterOptionalUserInfo registerOptionalUserInfo = new RegisterOptionalUserInfo();
            HashMap<String, String> extras = new HashMap<>();
            // The extras put "userType" = "1" on the IM user's profile at registration.
            extras.put("userType", "1");
            registerOptionalUserInfo.setExtras(extras);


            // Registers with the user id as the user name. The callback then picks a path. If the
            // result message is "user exist", the account already exists and the code logs
            // straight in. Otherwise it logs in only when the register result code is 0. Any other
            // result leaves the user out of IM with no message shown.
            JMessageClient.register(userId + "", "1111", registerOptionalUserInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    // This branch is chosen by the message text, not the code, so it depends on
                    // the exact string the IM service returns.
                    if ("user exist".equals(s)) {

                        //用户已存在，直接登录

                        JMessageClient.login(userId + "", "1111", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                // A result of 0 means the login succeeded. On failure nothing is
                                // retried or shown.
                                if (i == 0) {

                                    // Views may only be touched on the main thread, so the login
                                    // flag and the badge update are posted there.
                                    HomeActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // A static flag, set only after a successful IM login.
                                            MyApplication.isIMLogin = true;

                                            int unreadCount = JMessageClient.getAllUnReadMsgCount();
                                            // With 0 unread, the badge is left as it was. For
                                            // example, 5 unread makes it visible with the text
                                            // "5".
                                            if (unreadCount > 0) {
                                                tvMsgCount.setVisibility(View.VISIBLE);
                                                tvMsgCount.setText(unreadCount + "");
                                            }
                                        }
                                    });


                                    // The avatar upload runs on a worker thread through
                                    // ThreadUtil. CommonUtils.getFile supplies the File built from
                                    // loginData's picture value. The upload result is ignored.
                                    ThreadUtil.runInThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //设置头像
                                            JMessageClient.updateUserAvatar(CommonUtils.getFile(loginData.getPicImg()), new BasicCallback() {
                                                @Override
                                                public void gotResult(int i, String s) {
                                                }
                                            });
                                        }
                                    });


                                    ThreadUtil.runInThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The nickname is set on the local user info only when
                                            // getMyInfo returns one. updateMyInfo then sends the
                                            // nickname field, and its result is ignored.
                                            UserInfo myInfo = JMessageClient.getMyInfo();

                                            if (myInfo != null) {
                                                myInfo.setNickname(loginData.getNickName());
                                            }


                                            JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                                @Override
                                                public void gotResult(int i, String s) {
                                                }
                                            });

                                        }
                                    });


                                }
                            }
                        });

                    } else {
                        // The register succeeded for a new account. From here the same login,
                        // badge, avatar and nickname steps follow as in the existing-user branch
                        // above.
                        if (i == 0) {

                            JMessageClient.login(userId + "", "1111", new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    if (i == 0) {

                                        HomeActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                MyApplication.isIMLogin = true;

                                                int unreadCount = JMessageClient.getAllUnReadMsgCount();
                                                if (unreadCount > 0) {
                                                    tvMsgCount.setVisibility(View.VISIBLE);
                                                    tvMsgCount.setText(unreadCount + "");
                                                }
                                            }
                                        });


                                        ThreadUtil.runInThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //设置头像
                                                JMessageClient.updateUserAvatar(CommonUtils.getFile(loginData.getPicImg()), new BasicCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s) {
                                                    }
                                                });
                                            }
                                        });


                                        ThreadUtil.runInThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UserInfo myInfo = JMessageClient.getMyInfo();

                                                if (myInfo != null) {
                                                    myInfo.setNickname(loginData.getNickName());

                                                }


                                                JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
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


                }
            });


        }
    }


    /**
     * Reads theme_type again on every call, so a changed theme takes effect at the next tab
     * switch. It first resets all three tabs to the dark look and hides every existing fragment.
     * It then highlights the chosen index and shows or adds its fragment, all in one transaction.
     * Index 0 is home, 1 is messages and 2 is my. Any other index leaves every tab dark and every
     * fragment hidden.
     */
    private void setChioceTop(int index) {
        themeType = SPUtil.getInt(this, "theme_type", -1);

        // Hiding the old tab and showing the new one share this transaction, so the switch happens
        // as one step.
        FragmentTransaction transaction = manager.beginTransaction();
        clearChioceTob();
        hideFragment(transaction);
        switch (index) {

            case 0:

                if (themeType == 2) {
                    imgHome.setImageResource(R.mipmap.ic_home_orange);
                    tvHome.setTextColor(getResources().getColor(R.color.home_text_light_orange));
                } else {
                    imgHome.setImageResource(R.mipmap.ic_home);
                    tvHome.setTextColor(getResources().getColor(R.color.home_text_light));
                }


                // The first time, the fragment is added into layout_fl. Later calls only show the
                // existing instance, so no duplicate is ever added.
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.layout_fl, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case 1:

                if (themeType == 2) {
                    imgMessage.setImageResource(R.mipmap.ic_message_orange);
                    tvMessage.setTextColor(getResources().getColor(R.color.home_text_light_orange));
                } else {
                    imgMessage.setImageResource(R.mipmap.ic_message);
                    tvMessage.setTextColor(getResources().getColor(R.color.home_text_light));
                }

                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    transaction.add(R.id.layout_fl, mMessageFragment);
                } else {
                    transaction.show(mMessageFragment);
                }
                break;
            case 2:

                if (themeType == 2) {
                    imgMy.setImageResource(R.mipmap.ic_my_orange);
                    tvMy.setTextColor(getResources().getColor(R.color.home_text_light_orange));
                } else {
                    imgMy.setImageResource(R.mipmap.ic_my);
                    tvMy.setTextColor(getResources().getColor(R.color.home_text_light));
                }


                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.layout_fl, mMyFragment);
                } else {
                    transaction.show(mMyFragment);
                }
                break;
        }

        // commit schedules the transaction to run on the main thread; it does not apply at once.
        transaction.commit();
    }

    /**
     * Hides only fragments that have been created. Null ones were never added and are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }


        if (mMessageFragment != null) {
            transaction.hide(mMessageFragment);
        }

        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
    }

    /**
     * Puts all three tabs in the dark look. setChioceTop then recolors only the chosen tab.
     */
    private void clearChioceTob() {
        imgHome.setImageResource(R.mipmap.ic_home_dark);
        tvHome.setTextColor(getResources().getColor(R.color.home_text_dark));

        imgMessage.setImageResource(R.mipmap.ic_message_dark);
        tvMessage.setTextColor(getResources().getColor(R.color.home_text_dark));

        imgMy.setImageResource(R.mipmap.ic_my_dark);
        tvMy.setTextColor(getResources().getColor(R.color.home_text_dark));
    }

    @Override
    public void onClick(View v) {
        // Maps each tab layout id to the index setChioceTop expects.
        switch (v.getId()) {
            case R.id.layout_home:
                setChioceTop(0);
                break;
            case R.id.layout_message:
                setChioceTop(1);
                break;
            case R.id.layout_my:
                setChioceTop(2);
                break;
        }
    }


    /**
     * 重写手机返回键
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at t=1000 records 1000 and shows the toast. A press at 2500, 1500
        // ms later, goes to super. A press at 4000 instead, 3000 ms later, shows the toast again
        // and makes 4000 the new start. A gap of exactly 2000 ms still passes, since the test is
        // <=.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFirstTime == 0) {
                mFirstTime = System.currentTimeMillis();
                ToastUtil.showToastCenter("再按一次退出");
                return true;
            } else {
                mSecondTime = System.currentTimeMillis();
                if (mSecondTime - mFirstTime <= 2000) {
                    mFirstTime = mSecondTime;
                    return super.onKeyDown(keyCode, event);
                } else {
                    ToastUtil.showToastCenter("再按一次退出");
                    mFirstTime = mSecondTime;
                    return true;
                }
            }
        }
        // Keys other than back pass through unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onThemeChanged() {
        // Rereads theme_type and applies MyTheme for 2 and AppTheme otherwise. It also updates
        // themeType for this class.
        themeType = SPUtil.getInt(this, "theme_type", -1);
        if (themeType == 2) {
            setTheme(R.style.MyTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
    }

}
