/*
 * Checks the home screen's bottom tabs and its back-key handling. shown finds the single unhidden
 * fragment in the tab container, while icon and color read which drawable resource and text color
 * a tab shows, so each tab click is followed by a check of both fragment and highlight. The test
 * also reads the push alias set for the signed-in user and presses back twice.
 */
package com.norrerix.daiyu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.fragment.HomeFragment;
import com.norrerix.daiyu.fragment.MessageFragment;
import com.norrerix.daiyu.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends HomeTest {

    private static Fragment shown(HomeActivity home) {
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count. A second visible one fails the
            // assertion, and with none shown the method returns null.
            if (f.getId() == R.id.layout_fl && !f.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    private static int icon(HomeActivity home, int id) {
        // Robolectric's shadow reports the resource id the drawable was built from, so the test
        // compares resource ids rather than images.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int color(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    private static void back(HomeActivity home) {
        // A down event and an up event make one full key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homeOpensWithThreeTabsInTheRolesThemeSetsThePushAliasAndLeavesOnBackTwice() {
        signIn("13800000002");
        HomeActivity home = start(HomeActivity.class);
        int orange = home.getResources().getColor(R.color.home_text_light_orange);
        int dark = home.getResources().getColor(R.color.home_text_dark);
        assertEquals("2", JPushInterface.getAlias(home));
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(R.mipmap.ic_home_orange, icon(home, R.id.image_home));
        assertEquals(orange, color(home, R.id.text_home));
        assertEquals(R.mipmap.ic_message_dark, icon(home, R.id.image_message));

        click(home, R.id.layout_message);
        // Idling the main looper lets the fragment switch run before the checks.
        idle();
        assertTrue(shown(home) instanceof MessageFragment);
        assertEquals(R.mipmap.ic_message_orange, icon(home, R.id.image_message));
        assertEquals(dark, color(home, R.id.text_home));

        click(home, R.id.layout_my);
        idle();
        assertTrue(shown(home) instanceof MyFragment);
        assertEquals(R.mipmap.ic_my_orange, icon(home, R.id.image_my));

        click(home, R.id.layout_home);
        idle();
        assertTrue(shown(home) instanceof HomeFragment);

        // The first press only shows the toast and keeps the activity; the second press, right
        // after it, finishes the activity.
        back(home);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }
}
