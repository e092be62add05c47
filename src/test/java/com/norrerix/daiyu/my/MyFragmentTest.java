/*
 * Checks the my tab for a signed-in user who has not settled in, and the chat sign-in that opening
 * the tab starts. The first test reads the profile text and then shows that orders, coupons and
 * wallet open the settle choice and start nothing. The second test runs the main looper one task
 * at a time until the role is stored, then destroys the home screen while the chat sign-in is
 * still pending.
 */
package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantSettledPlatformActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.util.SPUtil;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class MyFragmentTest extends MyAreaTest {

    @Test
    public void myTabShowsProfileAndRole() {
        HomeActivity home = openMyTab("13800000003", "入驻").get();
        assertEquals("用户0003", screen(home, R.id.tv_my_name));
        assertEquals("ID  3", screen(home, R.id.tv_my_id));
        // The role label stays invisible while the user has no settled role.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_label).getVisibility());
        // Not settled: orders, coupons and wallet offer the settle choice instead.
        for (int entry : new int[]{R.id.tv_my_order, R.id.tv_my_coupons, R.id.tv_my_wallet}) {
            click(home, entry);
            Dialog choice = ShadowDialog.getLatestDialog();
            assertTrue(choice.isShowing());
            assertNull(shadowOf(home).getNextStartedActivity());
            // Each dialog is closed so the next click starts from a screen with no dialog open.
            choice.findViewById(R.id.img_close).performClick();
        }
        click(home, R.id.rl_layout_PIM);
        // The personal page does not open for a user who has not settled in.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.tv_my_wallet);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchants).performClick();
        nextStarted(home, MerchantSettledPlatformActivity.class);
    }

    @Test
    public void leavingBeforeTheChatLoginAnswers() throws InterruptedException {
        // Clears the flag and logs the chat client out, so opening the tab has to start a fresh
        // chat sign-in.
        MyApplication.isIMLogin = false;
        JMessageClient.logout();
        signIn("13800000003");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Sets -1 as a marker; the loop below stops once the app overwrites it with 0.
        SPUtil.putInt(home.get(), "theme_type", -1);
        click(home.get(), R.id.layout_my);
        // One task at a time until the role has been stored: the chat sign-in it starts has not answered yet.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Stops at 1000 rounds; if the looper stayed idle in every round, the 10 ms sleeps would
        // add up to about ten seconds of waiting for background work to post.
        for (int i = 0; i < 1000 && SPUtil.getInt(home.get(), "theme_type", -1) != 0; i++) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        // The screen is torn down first and the remaining tasks run afterwards, so the sign-in's
        // answer arrives after the screen is gone.
        home.pause().stop().destroy();
        main.idle();
        // The chat user is still signed in as "3", so the sign-in finished even though its screen
        // was destroyed.
        assertEquals("3", JMessageClient.getMyInfo().getUserName());
    }
}
