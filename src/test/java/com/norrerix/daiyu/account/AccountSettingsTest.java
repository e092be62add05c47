/*
 * Drives the settings screens end to end against the in-process server. Each test signs in through
 * AppTest's UI helpers, taps through SettingActivity and its sub-screens, and checks both the
 * screens and the server's store. Account deletion is tried with three seeded users. The helpers
 * place an order through the real order screen and fill its date-time dialog.
 */
package com.norrerix.daiyu.account;

import static com.norrerix.daiyu.Orders.screen;
import static com.norrerix.daiyu.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.AboutUsActivity;
import com.norrerix.daiyu.activity.ChangePassActivity;
import com.norrerix.daiyu.activity.PaymentOrderActivity;
import com.norrerix.daiyu.activity.PlaceOrderActivity;
import com.norrerix.daiyu.activity.QuickLoginActivity;
import com.norrerix.daiyu.activity.SafetyActivity;
import com.norrerix.daiyu.activity.SettingActivity;
import com.norrerix.daiyu.activity.UnableWriteOffActivity;
import com.norrerix.daiyu.activity.WriteOffActivity;
import com.norrerix.daiyu.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The settings screen's jobs: log out, delete the account, about us. */
public class AccountSettingsTest extends AppTest {

    /**
     * Logout must clear all three stored session values. The quick login screen opened afterwards
     * must start nothing on its own.
     */
    @Test
    public void logoutClearsTheSessionAndReturnsToQuickLogin() {
        signIn("13800000003");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_exit);
        // tv_show_right is the right button of the dialog_show layout, the one ShowDialog maps to
        // positive().
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_right).performClick();
        assertTrue(setting.isFinishing());
        assertNull(SPUtil.getString(setting, "token", null));
        assertNull(SPUtil.getString(setting, "resultToken", null));
        assertNull(SPUtil.readObject(setting, "loginData"));
        QuickLoginActivity quick = start(QuickLoginActivity.class, nextStarted(setting, QuickLoginActivity.class));
        assertNull(shadowOf(quick).getNextStartedActivity());

        // Without a session a user-scoped call is refused.
        start(ChangePassActivity.class);
        idleUntilToast("登录已失效，请重新登录");
    }

    /**
     * Three accounts cover three outcomes. Merchant 13800000002, with a fresh unpaid order, gets
     * both refusal reasons. 网红 13800000001 gets only the open-order reason. 13800000003 gets none
     * and is deleted.
     */
    @Test
    public void deleteAccountIsRefusedWhileOrdersOrMoneyAreOpenElseDeletes() {
        signIn("13800000002");
        placeOrderWithOnline1();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_set_safety);
        SafetyActivity safety = start(SafetyActivity.class, nextStarted(setting, SafetyActivity.class));
        click(safety, R.id.rl_set_write_off);
        WriteOffActivity merchant = start(WriteOffActivity.class, nextStarted(safety, WriteOffActivity.class));
        // The delete button stays disabled until the agreement box img_select is ticked, which
        // refused does first.
        assertFalse(merchant.findViewById(R.id.tv_set_write_off).isEnabled());
        UnableWriteOffActivity both = refused(merchant);
        assertEquals("1. 您还有未完成的订单", screen(both, R.id.text1));
        assertEquals("2. 您的钱包还有余额未提现", screen(both, R.id.text2));
        assertEquals(View.VISIBLE, both.findViewById(R.id.text2).getVisibility());

        // Signing in as another user replaces the stored session, so the WriteOffActivity below
        // acts for 13800000001.
        signIn("13800000001");
        UnableWriteOffActivity orders = refused(start(WriteOffActivity.class));
        assertEquals("1. 您还有未完成的订单", screen(orders, R.id.text1));
        assertEquals(View.GONE, orders.findViewById(R.id.text2).getVisibility());
        assertNotNull(store.user("13800000001"));

        signIn("13800000003");
        WriteOffActivity writeOff = start(WriteOffActivity.class);
        click(writeOff, R.id.img_select);
        click(writeOff, R.id.tv_set_write_off);
        // The confirmation appears asynchronously, so the loop waits until a dialog exists and is
        // showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Here the left button confirms the deletion, unlike the logout prompt, where the right
        // one does.
        assertEquals("已知晓，确定注销", text(confirm.getWindow().getDecorView(), R.id.tv_show_left));
        confirm.findViewById(R.id.tv_show_left).performClick();
        idleUntil(writeOff::isFinishing);
        nextStarted(writeOff, QuickLoginActivity.class);
        assertNull(SPUtil.getString(writeOff, "token", null));
        // The user is gone from the store, so the server deleted the account rather than the app
        // only clearing its session.
        assertNull(store.user("13800000003"));
    }

    /**
     * Runs without signing in. The app name is found by a recursive text search over the content
     * view, not by id.
     */
    @Test
    public void aboutUsShowsTheAppNameAndVersion() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_set_about_us);
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(setting, AboutUsActivity.class));
        assertEquals("关于我们", screen(about, R.id.title));
        assertTrue(shows(about.findViewById(android.R.id.content), about.getString(R.string.app_name)));
        assertEquals("版本 1.0", screen(about, R.id.tv_version));
    }

    /** Ticks the agreement, asks to delete and opens the refusal screen the server's answer leads to. */
    private static UnableWriteOffActivity refused(WriteOffActivity writeOff) {
        click(writeOff, R.id.img_select);
        click(writeOff, R.id.tv_set_write_off);
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take and
        // check it.
        idleUntil(() -> shadowOf(writeOff).peekNextStartedActivity() != null);
        return start(UnableWriteOffActivity.class, nextStarted(writeOff, UnableWriteOffActivity.class));
    }

    /** The signed-in merchant orders from 网红 1 on the order screen; the order stays unpaid (open). */
    private static void placeOrderWithOnline1() {
        PlaceOrderActivity place = start(PlaceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class).putExtra("userId", 1));
        // Waiting for 网红 1's nickname makes sure the profile has loaded before the form is filled.
        idleUntil(() -> "小鱼主播".equals(screen(place, R.id.tv_nickname)));
        // Tomorrow from 10:00 to 12:00 keeps both times in the future whenever the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickTime(place, R.id.layout_start_time, day, 10);
        pickTime(place, R.id.layout_end_time, day, 12);
        type(place, R.id.et_goods_name, "连衣裙");
        type(place, R.id.et_goods_url, "https://shop.example/item/1");
        type(place, R.id.et_goods_price, "100");
        type(place, R.id.et_count, "2");
        click(place, R.id.tv_perform);
        idleUntil(() -> shadowOf(place).peekNextStartedActivity() != null);
        nextStarted(place, PaymentOrderActivity.class);
        // The screen only moves on to payment, so the order's type is checked in the store itself.
        assertEquals(1, store.orders().get(0).type);
    }

    /**
     * Opens the picker behind the given layout, sets the day's date and the time hour:00, then
     * confirms.
     */
    private static void pickTime(Activity activity, int layout, Calendar day, int hour) {
        click(activity, layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp_picker_date)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.findViewById(R.id.tp_picker_time)).setCurrentHour(hour);
        ((TimePicker) picker.findViewById(R.id.tp_picker_time)).setCurrentMinute(0);
        picker.findViewById(R.id.tv_picker_confirm).performClick();
    }

    /**
     * Depth-first search for a visible TextView with exactly this text. A match inside a hidden
     * parent still counts, since only the TextView's own visibility is checked.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
