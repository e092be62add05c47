package com.norrerix.daiyu.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.widget.Button;
import android.widget.NumberPicker;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.BriefIntroductionActivitiy;
import com.norrerix.daiyu.activity.BrokerageActivitiy;
import com.norrerix.daiyu.activity.ChangeNicknameActivitiy;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.PIMActivity;
import com.norrerix.daiyu.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PIMActivityTest extends MyAreaTest {
    private static final String PHONE = "13800000001";

    @Test
    public void editOnlineProfile() {
        HomeActivity home = openMyTab(PHONE, "网红").get();
        click(home, R.id.rl_layout_PIM);
        PIMActivity pim = start(PIMActivity.class, nextStarted(home, PIMActivity.class));
        idleUntil(() -> "抖音号  80012345".equals(text(pim, R.id.tv_platform_and_id)));
        assertEquals("粉丝数  52000", text(pim, R.id.tv_fans_count));
        assertEquals("15%", text(pim, R.id.tv_brokerage));

        click(pim, R.id.tv_nickname);
        answer(pim, ChangeNicknameActivitiy.class, screen -> {
            assertEquals("小鱼主播", text(screen, R.id.et_nickName));
            type(screen, R.id.et_nickName, "大鱼主播");
            click(screen, R.id.confirm);
        });
        idleUntil(() -> "大鱼主播".equals(loginData().getNickName()));

        click(pim, R.id.tv_brief_introduction);
        answer(pim, BriefIntroductionActivitiy.class, screen -> {
            assertEquals("三年美妆服饰直播带货经验", text(screen, R.id.et_content));
            type(screen, R.id.et_content, "五年服饰直播");
            click(screen, R.id.confirm);
        });
        idleUntil(() -> "五年服饰直播".equals(loginData().getIntroduce()));

        click(pim, R.id.layout_brokerage);
        answer(pim, BrokerageActivitiy.class, screen -> {
            assertEquals("15", text(screen, R.id.et_commission));
            type(screen, R.id.et_commission, "20");
            click(screen, R.id.confirm);
        });
        idleUntil(() -> "20".equals(loginData().getCommission()));
        assertEquals("20%", text(pim, R.id.tv_brokerage));

        click(pim, R.id.tv_period);
        choose("周二");
        idleUntil(() -> "周一、周二、周三、周五".equals(loginData().getLiveBroadcastWeek()));

        click(pim, R.id.tv_time);
        Dialog wheels = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = find(wheels.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(2, columns.size());
        columns.get(0).setValue(8);
        columns.get(1).setValue(22);
        for (Button button : find(wheels.getWindow().getDecorView(), Button.class)) {
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        idleUntil(() -> "08:00~22:00".equals(loginData().getLiveBroadcastTime()));

        click(pim, R.id.tv_platform);
        choose("拼多多");
        idleUntil(() -> "淘宝、京东、拼多多".equals(loginData().getPlatform()));
        click(pim, R.id.tv_begoodat);
        choose("服饰");
        idleUntil(() -> "美妆".equals(loginData().getCategory()));

        click(pim, R.id.img_head);
        takePhoto(pim);
        idleUntil(() -> !"seed_online.png".equals(loginData().getPicImg()));

        Store.User user = store.user(PHONE);
        assertEquals("大鱼主播", user.nickName);
        assertEquals("五年服饰直播", user.introduce);
        assertEquals("20", user.commission);
        assertEquals("08:00~22:00", user.liveBroadcastTime);
        assertEquals("美妆", user.category);
        assertEquals(loginData().getPicImg(), user.picImg);
        assertEquals("大鱼主播", text(pim, R.id.tv_nickname));
        assertEquals("美妆", text(pim, R.id.tv_begoodat));
    }
}
