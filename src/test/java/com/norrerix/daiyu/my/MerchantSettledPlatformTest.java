/*
 * Drives the merchant settle-in flow end to end on a Robolectric home screen and form, with the
 * test's store standing in for the server. One test fills the form, submits it, and reopens it in
 * review. Then the store approves the application, and the test checks the my tab's new role and
 * the entries it unlocks. The other test refuses every permission first, then shows that the album
 * and camera choices each go on only when their own permission is granted.
 */
package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.DiscountCouponActivity;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantSettledPlatformActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MerchantSettledPlatformTest extends MyAreaTest {
    private static final String PHONE = "13800000003";

    @Test
    public void applyToSettleInAsMerchant() {
        // Signs in with PHONE and opens the my tab; the controller is kept so the screen can be
        // paused and resumed later to reload it.
        ActivityController<HomeActivity> controller = openMyTab(PHONE, "入驻");
        HomeActivity home = controller.get();
        click(home, R.id.tv_my_enter);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchants).performClick();
        // Started with the intent the home screen sent, so the form gets exactly the extras a real
        // launch would give it.
        MerchantSettledPlatformActivity form = start(MerchantSettledPlatformActivity.class,
                nextStarted(home, MerchantSettledPlatformActivity.class));

        type(form, R.id.et_name, "钱小商");
        type(form, R.id.et_phone, PHONE);
        type(form, R.id.et_shop_name, "小商百货");
        click(form, R.id.tv_platform);
        choose("京东");
        click(form, R.id.img_license);
        takePhoto(form);
        // The licence reader recognises nothing here, so the typed fields stay.
        idleUntilToast("信息识别失败");
        // The licence picture is set after the reader's answer, so the test waits for it
        // separately instead of checking it at once.
        ImageView license = form.findViewById(R.id.img_license);
        idleUntil(() -> license.getDrawable() != null);
        assertEquals("小商百货", screen(form, R.id.et_shop_name));

        // Submitting swaps the button for the review text; the second screen shows that state
        // comes back from the server on a fresh open, the stored licence picture included.
        click(form, R.id.tv_perform);
        idleUntil(() -> "商家信息审核中".equals(screen(form, R.id.tv_under_review)));
        assertEquals(View.GONE, form.findViewById(R.id.tv_perform).getVisibility());
        MerchantSettledPlatformActivity again = start(MerchantSettledPlatformActivity.class);
        ImageView stored = again.findViewById(R.id.img_license);
        idleUntil(() -> "商家信息审核中".equals(screen(again, R.id.tv_under_review)) && stored.getDrawable() != null);

        // Approved by the platform: the my tab shows the new role when it comes back.
        store.approveApplication(PHONE, 2);
        // Pausing and resuming makes the my tab reload the user, which is how the approved role
        // reaches it.
        controller.pause().resume();
        waitForRole(home, "商家");
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_label).getVisibility());
        // Now that the user has settled, coupons opens its own screen instead of the settle choice
        // that MyFragmentTest sees.
        click(home, R.id.tv_my_coupons);
        nextStarted(home, DiscountCouponActivity.class);
        // Checks that the shop name and platform typed earlier are what the store kept.
        assertEquals("小商百货 京东", store.user(PHONE).shopName + " " + store.user(PHONE).platformOfShop);
        click(home, R.id.tv_my_enter);
        nextStarted(home, MerchantSettledPlatformActivity.class);
    }

    /** The album asks for storage and opens, an album answer without a file is let be; the camera follows the camera's answer. */
    @Test
    public void licencePictureFollowsItsOwnPermission() {
        // Only the sign-in is done here; the permission refusals below undo the grants made before
        // each test.
        signIn(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MerchantSettledPlatformActivity form = start(MerchantSettledPlatformActivity.class);
        answerPermissions(form); // the storage asked for on opening, refused
        click(form, R.id.img_license);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        answerPermissions(form, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/picture/1")));
        // The uri has no row or file behind it, so the screen leaves the picture empty instead of
        // failing.
        assertNull(((ImageView) form.findViewById(R.id.img_license)).getDrawable());

        click(form, R.id.img_license);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // Storage is granted but the camera is not, so no capture screen opens and only the
        // refusal toast shows.
        answerPermissions(form, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
