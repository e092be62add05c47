/*
 * Runs account cancellation in two server steps. A tap on the cancel button first asks the server
 * whether this account may be cancelled, and the reply code picks what happens next. Codes 2003,
 * 2004 and 2005 open UnableWriteOffActivity with the server's message, and 200 opens a
 * confirmation dialog whose callback sends the real cancellation request. Both requests send the
 * stored theme type as userType. A successful cancellation clears the local session and hands off
 * to QuickLoginActivity.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.ShowDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WriteOffActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_set_write_off)
    TextView tvSetWriteOff;
    /**
     * Read from preferences in initView, with -1 when the key is absent, and sent as the userType
     * string (for example "-1") on both requests.
     */
    private int themeType;

    @Override
    protected int initLayout() {
        return R.layout.activity_write_off;
    }

    @Override
    protected void initView() {
        tvTitle.setText("账号注销");
        imgBack.setOnClickListener(this);
        imgSelect.setOnClickListener(this);
        tvSetWriteOff.setOnClickListener(this);
        // Must be loaded before any click reaches getData or writeOff, since both read it when
        // building their query.
        themeType = SPUtil.getInt(WriteOffActivity.this,"theme_type",-1);
    }

    @Override
    protected void initData() {
    }

    /**
     * Eligibility check: the reply code decides the next screen, and nothing is cancelled here.
     */
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userType", themeType+"");
        OkHttp3Utils.doGet1(Api.WRITE_OFF_INFO, hashMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(final RegisterEntity entity) {
                // The three blocked codes are handled the same way, each passing the server's msg
                // on so UnableWriteOffActivity can show the reason.
                if (entity.getCode()==2005){
                    Intent intent = new Intent(WriteOffActivity.this, UnableWriteOffActivity.class);
                    intent.putExtra("msg", entity.getMsg());
                    startActivity(intent);
                }else if (entity.getCode()==2004){
                    Intent intent = new Intent(WriteOffActivity.this, UnableWriteOffActivity.class);
                    intent.putExtra("msg", entity.getMsg());
                    startActivity(intent);
                }else if (entity.getCode()==2003){
                    Intent intent = new Intent(WriteOffActivity.this, UnableWriteOffActivity.class);
                    intent.putExtra("msg", entity.getMsg());
                    startActivity(intent);
                }else {
                    // A code other than 200 and the three blocked ones is only shown as a toast
                    // and leaves the user on this screen.
                    if (entity.getCode() == 200) {
                        new ShowDialog().show2(WriteOffActivity.this, "账号注销", "继续注销将视为您自动放弃账号内虚拟资产，账号注销后无法恢复，敬请谅解", "已知晓，确定注销", "暂不注销", new ShowDialog.OnBottomClickListener() {
                            // positive() does nothing, so only the negative() callback of
                            // ShowDialog sends the cancellation request.
                            @Override
                            public void positive() {
                            }

                            @Override
                            public void negative() {
                                writeOff();
                            }
                        });
                    } else {
                        ToastUtil.showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Performs the cancellation. On 200 it tears down local session state before leaving; on any
     * other code it only toasts the message.
     */
    private void writeOff() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userType", themeType+"");
        OkHttp3Utils.doGet1(Api.WRITE_OFF, hashMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(final RegisterEntity entity) {
                if (entity.getCode() == 200) {
                    // Logs out of the JMessage IM client and clears the stored tokens, title and
                    // login data, so later screens do not treat the removed account as signed in.
                    JMessageClient.logout();
                    SPUtil.putString(MyApplication.context, "token", null);
                    SPUtil.putString(MyApplication.context, "resultToken", null);
                    SPUtil.putString(MyApplication.context, "msg_title", null);
                    SPUtil.saveObject(MyApplication.context, "loginData", null);
                    MyApplication.isIMLogin = false;
                    // The login screen is started before this activity finishes, and the "logout"
                    // event lets other EventBus subscribers react to the ended session.
                    Intent intent = new Intent(WriteOffActivity.this, QuickLoginActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post("logout");
                    finish();
                } else {
                    ToastUtil.showToast(entity.getMsg());
                }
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
            // Each tap flips the image's selected state and sets the cancel button's enabled and
            // clickable flags to match it.
            case R.id.img_select:
                if (imgSelect.isSelected()) {
                    imgSelect.setSelected(false);
                    tvSetWriteOff.setEnabled(false);
                    tvSetWriteOff.setClickable(false);
                } else {
                    imgSelect.setSelected(true);
                    tvSetWriteOff.setEnabled(true);
                    tvSetWriteOff.setClickable(true);
                }
                break;
            // This button starts the eligibility check, never the cancellation itself.
            case R.id.tv_set_write_off:
                getData();
                break;
            default:

        }
    }

}
