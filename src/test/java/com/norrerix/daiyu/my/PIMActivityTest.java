/*
 * Tests the personal page of a seeded online user, with the test's store as the server. The main
 * test edits each field in turn: the text fields through pages answered with answer, the choices
 * through the choice dialog, the time through the dialog's wheels and the avatar through the
 * camera. After each edit it waits for the stored login object to change, then checks that the my
 * tab shows the new nickname. The other tests check that the avatar's album and camera wait for
 * their own permissions, and that a change the server refuses is not kept.
 */
package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.BriefIntroductionActivitiy;
import com.norrerix.daiyu.activity.BrokerageActivitiy;
import com.norrerix.daiyu.activity.ChangeNicknameActivitiy;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.OnLineSettledPlatformActivity;
import com.norrerix.daiyu.activity.PIMActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PIMActivityTest extends MyAreaTest {
    private static final String PHONE = "13800000001";

    @Test
    public void editOnlineProfile() {
        // Signs in with the seeded online user and opens the my tab; the controller is kept for
        // the resume at the end.
        ActivityController<HomeActivity> home = openMyTab(PHONE, "网红");
        ImageView head = home.get().findViewById(R.id.img_my_head);
        idleUntil(() -> head.getDrawable() != null); // the avatar, loaded
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.img_label).getVisibility());
        // For a settled online user, the enter entry goes straight to the online form.
        click(home.get(), R.id.tv_my_enter);
        nextStarted(home.get(), OnLineSettledPlatformActivity.class);
        click(home.get(), R.id.rl_layout_PIM);
        PIMActivity pim = start(PIMActivity.class, nextStarted(home.get(), PIMActivity.class));
        // The page fills in after the server answers, so the test waits for the first field and
        // then reads the others.
        idleUntil(() -> "抖音号  80012345".equals(screen(pim, R.id.tv_platform_and_id)));
        assertEquals("粉丝数  52000", screen(pim, R.id.tv_fans_count));
        assertEquals("15%", screen(pim, R.id.tv_brokerage));

        click(pim, R.id.tv_nickname);
        answer(pim, ChangeNicknameActivitiy.class, page -> {
            assertEquals("小鱼主播", screen(page, R.id.et_nickName));
            type(page, R.id.et_nickName, "大鱼主播");
            click(page, R.id.confirm);
        });
        // The nickname page only returns its text; the wait is for the page to save it and for the
        // stored login object to change.
        idleUntil(() -> "大鱼主播".equals(loginData().getNickName()));

        click(pim, R.id.tv_brief_introduction);
        answer(pim, BriefIntroductionActivitiy.class, page -> {
            assertEquals("三年美妆服饰直播带货经验", screen(page, R.id.et_content));
            type(page, R.id.et_content, "五年服饰直播");
            click(page, R.id.confirm);
        });
        idleUntil(() -> "五年服饰直播".equals(loginData().getIntroduce()));

        click(pim, R.id.layout_brokerage);
        answer(pim, BrokerageActivitiy.class, page -> {
            // The page gets the current value without the percent sign, and the personal page adds
            // it back when it shows the value.
            assertEquals("15", screen(page, R.id.et_commission));
            type(page, R.id.et_commission, "20");
            click(page, R.id.confirm);
        });
        idleUntil(() -> "20".equals(loginData().getCommission()));
        assertEquals("20%", screen(pim, R.id.tv_brokerage));

        click(pim, R.id.tv_period);
        choose("周二");
        // Tapping 周二 adds that day to the stored days; the expected text shows the days kept in
        // week order and joined with 、.
        idleUntil(() -> "周一、周二、周三、周五".equals(loginData().getLiveBroadcastWeek()));

        click(pim, R.id.tv_time);
        Dialog wheels = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = find(wheels.getWindow().getDecorView(), NumberPicker.class);
        // Wheel 0 is set to 8 and wheel 1 to 22; the second button in the dialog confirms, and the
        // stored time becomes 08:00~22:00, with the hour padded to two digits.
        columns.get(0).setValue(8);
        columns.get(1).setValue(22);
        find(wheels.getWindow().getDecorView(), Button.class).get(1).performClick();
        idleUntil(() -> "08:00~22:00".equals(loginData().getLiveBroadcastTime()));

        click(pim, R.id.tv_platform);
        choose("拼多多");
        idleUntil(() -> "淘宝、京东、拼多多".equals(loginData().getPlatform()));
        click(pim, R.id.tv_begoodat);
        choose("服饰");
        // The expected value shows that tapping 服饰 takes it out of the stored categories, leaving
        // only 美妆.
        idleUntil(() -> "美妆".equals(loginData().getCategory()));

        click(pim, R.id.img_head);
        takePhoto(pim);
        // The seed avatar's name is replaced once the new photo has been uploaded and stored.
        idleUntil(() -> !"seed_online.png".equals(loginData().getPicImg()));

        // Resuming makes the my tab reload, so the new nickname reaches it.
        home.pause().resume();
        assertEquals("大鱼主播", screen(home.get(), R.id.tv_my_name));
    }

    /** A first use: the album asks for storage and then opens; the camera opens only once its own permission is given. */
    @Test
    public void avatarChoicesGoOnAfterTheirPermission() {
        signIn(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PIMActivity pim = start(PIMActivity.class);
        click(pim, R.id.img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        // Only storage is granted, which is enough for the album to open the picker.
        answerPermissions(pim, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, shadowOf(pim).getNextStartedActivity().getAction());

        click(pim, R.id.img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // Storage without the camera: a toast shows and no capture screen opens.
        answerPermissions(pim, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pim).getNextStartedActivity());

        click(pim, R.id.img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // Granting the camera as well finally lets the capture screen open.
        answerPermissions(pim, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(pim).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedChangeShowsTheServersMessage() {
        signIn(PHONE);
        PIMActivity pim = start(PIMActivity.class);
        click(pim, R.id.layout_brokerage);
        answer(pim, BrokerageActivitiy.class, page -> {
            // 150 is sent as the commission; the server refuses it and its message is shown as the
            // toast.
            type(page, R.id.et_commission, "150");
            click(page, R.id.confirm);
        });
        idleUntilToast("佣金比例不正确");
        // Neither the store nor the local login object keeps the refused value.
        assertEquals("15", store.user(PHONE).commission);
        assertEquals("15", loginData().getCommission());
    }
}
