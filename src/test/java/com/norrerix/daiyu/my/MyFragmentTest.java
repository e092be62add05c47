package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantSettledPlatformActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyFragmentTest extends MyAreaTest {

    @Test
    public void myTabShowsProfileAndRole() {
        HomeActivity home = openMyTab("13800000003", "入驻").get();
        assertEquals("用户0003", screen(home, R.id.tv_my_name));
        assertEquals("ID  3", screen(home, R.id.tv_my_id));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_label).getVisibility());
        // Not settled: orders, coupons and wallet offer the settle choice instead.
        for (int entry : new int[]{R.id.tv_my_order, R.id.tv_my_coupons, R.id.tv_my_wallet}) {
            click(home, entry);
            Dialog choice = ShadowDialog.getLatestDialog();
            assertTrue(choice.isShowing());
            assertNull(shadowOf(home).getNextStartedActivity());
            choice.findViewById(R.id.img_close).performClick();
        }
        click(home, R.id.rl_layout_PIM);
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.tv_my_wallet);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchants).performClick();
        nextStarted(home, MerchantSettledPlatformActivity.class);
    }
}
