/*
 * Covers complaints about a refused after-sale. The merchant files one with text and pictures from
 * WriteBackActivity and the 网红 answers it. The platform's judgement is applied through the store,
 * and the negotiation record lists the entries. Pictures come from an injected
 * MultiImageSelectorActivity result carrying select_result paths, or from takePhoto. In every
 * count checked here the picture grid holds one extra add cell, so its item count is one more than
 * the pictures chosen. Each submit is checked on the store's order: its type, its text and its
 * ;-separated image list.
 */
package com.norrerix.daiyu.aftersale;

import static com.norrerix.daiyu.Orders.MERCHANT;
import static com.norrerix.daiyu.Orders.ONLINE;
import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.NegotiateRecordActivity;
import com.norrerix.daiyu.activity.OrderMerchantDetail;
import com.norrerix.daiyu.activity.OrderOnLineDetail;
import com.norrerix.daiyu.activity.WriteBackActivity;
import com.norrerix.daiyu.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ComplaintTest extends OrderSteps {

    @Test
    public void merchantComplainsWithTextAndPicturesAndWithdrawsIt() {
        String id = order(REFUSED);
        signIn(MERCHANT);
        ActivityController<OrderMerchantDetail> detail = merchantDetail(id);
        OrderMerchantDetail page = detail.get();
        // ll_layout_complain opens WriteBackActivity, which has the 申请投诉 title for the merchant.
        tap(page, R.id.ll_layout_complain);
        WriteBackActivity write = start(WriteBackActivity.class, nextStarted(page, WriteBackActivity.class));
        assertEquals("申请投诉", screen(write, R.id.title));

        // Storage is granted first, so no permission request stands between the picture dialog and
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(write, R.id.iv_add_path);
        fromAlbum(write, png().getPath(), png().getPath());
        // Two pictures plus the add cell make 3 items. The store later holds the 2 paths.
        assertEquals(3, pictures(write).getAdapter().getItemCount());
        type(write, R.id.et_content, "网红实际只带货6单");
        tap(write, R.id.tv_perform);
        idleUntil(write::isFinishing);
        Store.Order order = store.order(id);
        // Type 7 marks a filed complaint. Withdrawing returns it to 4, and the detail shows the
        // refused state again.
        assertEquals(7, order.type);
        assertEquals("网红实际只带货6单", order.businessContent);
        assertEquals(2, order.businessImg.split(";").length);

        backTo(detail, "等待网红处理");
        assertEquals("撤销投诉", screen(page, R.id.tv_order_detail_perform));
        tap(page, R.id.tv_order_detail_perform);
        confirm("确认投诉");
        idleUntil(() -> "网红拒绝新的交易量".equals(screen(page, R.id.tv_order_state)));
        assertEquals(4, store.order(id).type);
    }

    @Test
    public void complaintNeedsATextAsksForTheAlbumPermissionAndSendsThePicturesShown() {
        String id = order(REFUSED);
        signIn(MERCHANT);
        // Started directly with the OrderId and type extras, not through the detail screen.
        WriteBackActivity write = start(WriteBackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WriteBackActivity.class).putExtra("OrderId", id).putExtra("type", 1));
        // An empty text is refused with a toast and no idling.
        tap(write, R.id.tv_perform);
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());

        // The album with the camera but without the storage permission: storage is asked for; once
        // granted the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(write, R.id.iv_add_path);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        // The request is answered the way the system would: the permission is granted in the
        // shadow application, then onRequestPermissionsResult is called with the same code and
        // permission list.
        ShadowActivity.PermissionsRequest asked = shadowOf(write).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        write.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = nextStarted(write, MultiImageSelectorActivity.class);
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", list(png().getPath(), png().getPath())));

        // A third from the camera through the grid's add cell, then the first one deleted.
        rows(pictures(write)).get(2).findViewById(R.id.iv_pic).performClick();
        // Row 2 is the add cell after the two album pictures. Tapping its image opens the picture
        // dialog that takePhoto uses.
        takePhoto(write);
        // Three pictures plus the add cell make 4 items. Deleting row 0 leaves 3 items, and the
        // store receives just the 2 pictures still shown.
        assertEquals(4, pictures(write).getAdapter().getItemCount());
        rows(pictures(write)).get(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(3, pictures(write).getAdapter().getItemCount());
        type(write, R.id.et_content, "网红实际只带货6单");
        tap(write, R.id.tv_perform);
        idleUntil(write::isFinishing);
        assertEquals(2, store.order(id).businessImg.split(";").length);
    }

    @Test
    public void aComplaintTheServerRefusesShowsWhyAndStaysOpen() {
        // The order is already complained (type 7), so the server refuses another complaint. The
        // toast shows and the page stays open.
        String id = order(COMPLAINED);
        signIn(MERCHANT);
        WriteBackActivity write = start(WriteBackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WriteBackActivity.class).putExtra("OrderId", id).putExtra("type", 1));
        type(write, R.id.et_content, "网红实际只带货6单");
        tap(write, R.id.tv_perform);
        idleUntilToast("订单状态已变更，请刷新后重试");
        assertFalse(write.isFinishing());
    }

    @Test
    public void onlineAnswersAComplaintWithTextAndPicturesAndThePlatformJudges() {
        String id = order(COMPLAINED);
        signIn(ONLINE);
        ActivityController<OrderOnLineDetail> detail = onlineDetail(id);
        OrderOnLineDetail page = detail.get();
        // In this state the 网红's action button reads 提交证据 and opens WriteBackActivity with the
        // 回复投诉 title.
        assertEquals("提交证据", screen(page, R.id.tv_order_detail_perform));
        tap(page, R.id.tv_order_detail_perform);
        WriteBackActivity write = start(WriteBackActivity.class, nextStarted(page, WriteBackActivity.class));
        assertEquals("回复投诉", screen(write, R.id.title));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(write, R.id.iv_add_path);
        takePhoto(write);
        // One photo plus the add cell.
        assertEquals(2, pictures(write).getAdapter().getItemCount());
        type(write, R.id.et_content, "直播回放显示成交10单");
        tap(write, R.id.tv_perform);
        idleUntil(write::isFinishing);
        Store.Order order = store.order(id);
        // Type 11 marks an answered complaint. The 网红's text and image go into the personal
        // fields, kept apart from the merchant's business fields.
        assertEquals(11, order.type);
        assertEquals("直播回放显示成交10单", order.personalContent);
        assertEquals(1, order.personalImg.split(";").length);

        backTo(detail, "等待平台处理");
        // The judgement is made in the store, outside the app. backTo then reloads the detail
        // until it shows 已完成, and the count stays at 10.
        store.judgeComplaint(id, 5, "核实成交10单，按原交易量结算");
        backTo(detail, "已完成");
        assertEquals("10单", screen(page, R.id.tv_bill));
    }

    @Test
    public void negotiationRecordShowsTheMerchantsTheOnlinesAndThePlatformsEntries() {
        String id = order(ANSWERED);
        signIn(MERCHANT);
        OrderMerchantDetail page = merchantDetail(id).get();
        assertEquals("等待平台处理", screen(page, R.id.tv_order_state));
        tap(page, R.id.rl_layout1);
        Intent intent = nextStarted(page, NegotiateRecordActivity.class);
        NegotiateRecordActivity record = start(NegotiateRecordActivity.class, intent);
        RecyclerView list = record.findViewById(R.id.recyclerView);
        // The record loads asynchronously, so the test waits for the row count before laying the
        // rows out.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        List<View> rows = rows(list);
        // Entries come in order: the merchant with one picture, then the 网红 with two.
        assertEntry(rows.get(0), "海风服饰", "网红实际只带货6单", 1);
        assertEntry(rows.get(1), "小鱼主播", "直播回放显示成交10单", 2);

        // After the judgement the platform's entry is a third row with no pictures. The same
        // intent is reused to open the record as the 网红.
        store.judgeComplaint(id, 10, "商家举证成立，全额退款");
        signIn(ONLINE);
        NegotiateRecordActivity online = start(NegotiateRecordActivity.class, intent);
        RecyclerView onlineList = online.findViewById(R.id.recyclerView);
        idleUntil(() -> onlineList.getAdapter().getItemCount() == 3);
        rows = rows(onlineList);
        assertEntry(rows.get(1), "小鱼主播", "直播回放显示成交10单", 2);
        assertEntry(rows.get(2), "平台", "商家举证成立，全额退款", 0);
    }

    /**
     * Checks one record row: its name, its text, a non-empty time in any format, and the number of
     * pictures in its grid.
     */
    private static void assertEntry(View row, String name, String content, int pictures) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().length() > 0);
        assertEquals(pictures, ((RecyclerView) row.findViewById(R.id.gridView)).getAdapter().getItemCount());
    }

    private static RecyclerView pictures(WriteBackActivity write) {
        return write.findViewById(R.id.rc_image);
    }

    /** Chooses 相册 in the open picture dialog and returns the given pictures from the picker. */
    private static void fromAlbum(WriteBackActivity write, String... paths) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        // The picker never really runs. Its result is injected under select_result, and the
        // pictures then appear in the grid.
        Intent picker = nextStarted(write, MultiImageSelectorActivity.class);
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", list(paths)));
    }

    /**
     * Returns a mutable ArrayList, because putStringArrayListExtra takes an ArrayList rather than
     * any List.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
