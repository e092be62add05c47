/*
 * Tests the online settle-in form, with the test's store standing in for the server. One test
 * shows that a bad ID number, a bad phone number and non-Chinese names are refused on screen, and
 * nothing is submitted. The main test fills every field and both pictures, submits, and reopens
 * the form in review, where it is locked. It then refuses the application in the store, resubmits
 * with changes, approves it, and checks what the store kept. The last test shows that the camera
 * and the album each wait for their own permission.
 */
package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.OnLineSettledPlatformActivity;
import com.norrerix.daiyu.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OnLineSettledPlatformTest extends MyAreaTest {
    private static final String PHONE = "13800000003";

    @Test
    public void wrongIdNumberOrPhoneIsRefusedOnScreen() {
        signIn(PHONE);
        OnLineSettledPlatformActivity form = start(OnLineSettledPlatformActivity.class);
        type(form, R.id.et_name, "赵小红");
        // This ID number differs from the accepted one below only in its final digit, and only the
        // form's own check refuses it.
        type(form, R.id.et_id_number, "110105198506123412");
        type(form, R.id.et_phone, PHONE);
        click(form, R.id.tv_perform);
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_id_number, "110105198506123411");
        // A number starting with 12 is refused as a phone number.
        type(form, R.id.et_phone, "12800000003");
        click(form, R.id.tv_perform);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "Zhao");
        assertEquals("", screen(form, R.id.et_name)); // only Chinese is taken
        // Nothing was sent: once the looper is idle, the stored user type is still 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.user(PHONE).type);
    }

    @Test
    public void applyToSettleInAsOnline() {
        HomeActivity home = openMyTab(PHONE, "入驻").get();
        click(home, R.id.tv_my_enter);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_online).performClick();
        // Started with the intent the home screen sent, so the form gets the extras of a real
        // launch.
        OnLineSettledPlatformActivity form = start(OnLineSettledPlatformActivity.class,
                nextStarted(home, OnLineSettledPlatformActivity.class));

        type(form, R.id.et_name, "赵小红");
        type(form, R.id.et_id_number, "110105198506123411");
        type(form, R.id.et_phone, PHONE);
        click(form, R.id.tv_way);
        choose("广告带货");
        click(form, R.id.tv_platform);
        choose("快手");
        type(form, R.id.et_platform_id, "ks_8899");
        type(form, R.id.et_fans_count, "12000");
        click(form, R.id.img_fans);
        takePhoto(form);
        click(form, R.id.img_id_card);
        // The ID card comes from the album so that both picture routes are used; pickFromAlbum
        // gives the screen a real file.
        pickFromAlbum(form);
        // The ID-card reader recognises nothing here, so the typed fields stay.
        idleUntilToast("信息识别失败");
        // The form's check needs both pictures, so submitting waits until both are shown.
        idleUntil(() -> pictured(form));

        click(form, R.id.tv_perform);
        idleUntil(() -> "网红信息审核中".equals(screen(form, R.id.tv_under_review)));
        assertEquals(View.GONE, form.findViewById(R.id.tv_perform).getVisibility());
        // Submitting moves the stored user type from 1 to 2.
        assertEquals(2, store.user(PHONE).type);

        // Opened again while in audit: the server's state, the form locked and no button.
        OnLineSettledPlatformActivity again = start(OnLineSettledPlatformActivity.class);
        idleUntil(() -> "网红信息审核中".equals(screen(again, R.id.tv_under_review)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_perform).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // A tap on the way field, delivered through the outer layout, opens no dialog while the
        // form is locked, so the latest dialog stays the same.
        tap(again.findViewById(R.id.layout_out), again.findViewById(R.id.tv_way));
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("广告带货 快手", screen(again, R.id.tv_way) + " " + screen(again, R.id.tv_platform));

        // Refused by the platform: the stored application comes back for a resubmission.
        store.refuseApplication(PHONE, 1);
        OnLineSettledPlatformActivity refused = start(OnLineSettledPlatformActivity.class);
        idleUntil(() -> "网红信息审核未通过".equals(screen(refused, R.id.tv_under_review)));
        assertEquals("重新提交审核", screen(refused, R.id.tv_perform));
        idleUntil(() -> pictured(refused));
        // The same tap now opens a new dialog, so a refused form can be edited again.
        tap(refused.findViewById(R.id.layout_out), refused.findViewById(R.id.tv_way));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        choose("直播带货");
        type(refused, R.id.et_fans_count, "15000");
        click(refused, R.id.tv_perform);
        idleUntil(() -> "网红信息审核中".equals(screen(refused, R.id.tv_under_review)));
        // Approval makes the store keep the resubmitted values: the new way and fan count beside
        // the unchanged platform and id.
        store.approveApplication(PHONE, 1);
        Store.User user = store.user(PHONE);
        assertEquals("直播带货 快手 ks_8899 15000", String.join(" ", user.modeOfDelivery, user.platformOfDelivery,
                user.platformOfDeliveryId, user.numberOfFans));
        assertNotNull(user.numberOfFansImg);
    }

    /** The camera follows the camera's answer, the album asks for storage and opens; an album answer without a file is let be. */
    @Test
    public void picturesFollowTheirOwnPermission() {
        signIn(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnLineSettledPlatformActivity form = start(OnLineSettledPlatformActivity.class);
        // Opening the form asks for storage first; this answer grants nothing.
        answerPermissions(form); // the storage asked for on opening, refused
        click(form, R.id.img_fans);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // Storage is granted but the camera is not, so the camera step stops with a toast and
        // starts nothing.
        answerPermissions(form, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // Storage taken back in the settings; this time only the camera is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.img_fans);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        answerPermissions(form, Manifest.permission.CAMERA);
        // With only the camera granted, the capture screen opens, so the camera does not depend on
        // storage.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivity().getAction());

        click(form, R.id.img_fans);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        answerPermissions(form, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The uri has no file behind it, so the screen leaves the fans picture empty.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/picture/1")));
        assertNull(((ImageView) form.findViewById(R.id.img_fans)).getDrawable());
    }

    /** Both pictures shown: the form's check asks for that. */
    private static boolean pictured(OnLineSettledPlatformActivity form) {
        // True only when both the fans and the ID-card picture hold a drawable.
        return ((ImageView) form.findViewById(R.id.img_fans)).getDrawable() != null
                && ((ImageView) form.findViewById(R.id.img_id_card)).getDrawable() != null;
    }
}
