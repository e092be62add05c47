/*
 * Tests the merchant's personal-info screen: avatar, nickname and goods pictures, plus the
 * permission and album cases around them. openProfile opens the my tab in the merchant role and
 * waits for the shop name. cell runs the main looper to its end, so the goods grid is laid out
 * before a holder is looked up. addPictures goes through the grid's last cell, the album option
 * and the image selector. Each change is then checked in the local login data, in the server store
 * and in the grid's cell count, which counts the pictures plus one add cell.
 */
package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.ChangeNicknameActivitiy;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantPIMActivity;
import com.norrerix.daiyu.activity.ShowBigPicPhoto;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.im.android.api.JMessageClient;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MerchantPIMActivityTest extends MyAreaTest {
    private static final String PHONE = "13800000002";

    private static MerchantPIMActivity openProfile() {
        HomeActivity home = openMyTab(PHONE, "商家").get();
        click(home, R.id.rl_layout_PIM);
        MerchantPIMActivity pim = start(MerchantPIMActivity.class, nextStarted(home, MerchantPIMActivity.class));
        // The shop name comes from the server, so it marks the profile as loaded.
        idleUntil(() -> "海风旗舰店".equals(screen(pim, R.id.tv_shop_name)));
        return pim;
    }

    /** A view of the grid's cell (the one after the pictures adds some), once laid out. */
    private static View cell(Activity pim, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // pending work must run first.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        RecyclerView grid = pim.findViewById(R.id.rc_image);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int cells(Activity pim) {
        return ((RecyclerView) pim.findViewById(R.id.rc_image)).getAdapter().getItemCount();
    }

    /** Adds pictures through the add cell, the album and the image selector, picking the first ones it shows. */
    private static void addPictures(MerchantPIMActivity pim, int count) {
        for (int i = 0; i < count; i++) {
            // png runs once per picture, and the selector then clicks grid positions 0 up to count
            // - 1.
            png();
        }
        cell(pim, cells(pim) - 1, R.id.iv_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        answer(pim, MultiImageSelectorActivity.class, selector -> {
            GridView images = selector.findViewById(R.id.mis_grid);
            for (int i = 0; i < count; i++) {
                images.performItemClick(null, i, i);
            }
            click(selector, R.id.mis_commit);
        });
    }

    @Test
    public void editMerchantProfile() {
        MerchantPIMActivity pim = openProfile();
        assertEquals("海风服饰", screen(pim, R.id.tv_nickname_merchant));
        // Two seed goods pictures plus the add cell make 3 cells.
        assertEquals(3, cells(pim));

        click(pim, R.id.image_head);
        takePhoto(pim);
        // The avatar counts as changed once the login data no longer names the seed picture.
        idleUntil(() -> !"seed_merchant.png".equals(loginData().getPicImg()));

        click(pim, R.id.tv_nickname_merchant);
        answer(pim, ChangeNicknameActivitiy.class, page -> {
            assertEquals("商家昵称", screen(page, R.id.title));
            type(page, R.id.et_nickName, "海风女装");
            click(page, R.id.confirm);
        });
        idleUntil(() -> "海风女装".equals(loginData().getNickName()));
        // The new nickname must also reach the chat account's own info, which is read separately.
        idleUntil(() -> JMessageClient.getMyInfo() != null && "海风女装".equals(JMessageClient.getMyInfo().getNickname()));

        addPictures(pim, 2);
        // 2 seed pictures + 2 new pictures + the add cell = 5 cells.
        idleUntil(() -> cells(pim) == 5);
        // The stored string separates picture names with ";", and split drops a trailing empty
        // part, so four holds the 4 names.
        String[] four = loginData().getCommodityImg().split(";");
        assertEquals(Arrays.asList("seed_goods1.png", "seed_goods2.png"), Arrays.asList(four).subList(0, 2));

        cell(pim, 0, R.id.iv_delete).performClick();
        // Deleting position 0 removes seed_goods1.png. The other names keep their order, each
        // followed by ";", both on the server and in the login data.
        String three = four[1] + ";" + four[2] + ";" + four[3] + ";";
        idleUntil(() -> three.equals(store.user(PHONE).commodityImg) && three.equals(loginData().getCommodityImg()));
        assertEquals(4, cells(pim));

        cell(pim, 1, R.id.iv_pic).performClick();
        Intent big = nextStarted(pim, ShowBigPicPhoto.class);
        // Cell 1 is the second of three pictures, so the viewer gets all three names and shows
        // 2/3.
        assertEquals(Arrays.asList(four[1], four[2], four[3]), big.getStringArrayListExtra("picture_big"));
        assertEquals("2/3", screen(start(ShowBigPicPhoto.class, big), R.id.tv_count));
    }

    /** A first use: the album asks for storage and then opens; the add cell's camera opens once allowed. */
    @Test
    public void picturesGoOnAfterTheirPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MerchantPIMActivity pim = openProfile();
        click(pim, R.id.image_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        // The album asks only for storage read access, and once that is answered the pick intent
        // starts.
        answerPermissions(pim, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, shadowOf(pim).getNextStartedActivity().getAction());

        cell(pim, cells(pim) - 1, R.id.iv_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // The camera asks for both storage permissions and the camera before its capture intent
        // starts.
        answerPermissions(pim, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(pim).getNextStartedActivity().getAction());
    }

    /** An album answer that gives no file (another app's picture, or one since deleted) leaves the avatar. */
    @Test
    public void albumAnswerWithoutAFileChangesNothing() {
        MerchantPIMActivity pim = openProfile();
        for (Uri picked : new Uri[]{Uri.parse("content://com.example.photos/picture/1"),
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 987654)}) {
            click(pim, R.id.image_head);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
            Intent pick = shadowOf(pim).getNextStartedActivity();
            shadowOf(pim).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After both answers, the server's record still names the seed picture.
        assertEquals("seed_merchant.png", store.user(PHONE).picImg);
    }

    @Test
    public void goodsPicturesStopAtSix() {
        MerchantPIMActivity pim = openProfile();
        addPictures(pim, 4);
        // 2 seed pictures + 4 added = 6 pictures, plus the add cell = 7 cells.
        idleUntil(() -> cells(pim) == 7);
        cell(pim, 6, R.id.iv_pic).performClick();
        // Position 6, the add cell, refuses a seventh picture with a toast and starts nothing.
        assertEquals("已达到最大图片选取数量了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pim).getNextStartedActivity());
    }
}
