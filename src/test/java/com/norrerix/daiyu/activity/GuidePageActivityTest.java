/*
 * Checks the first-run guide: three pages, an enter button shown only on the last one, and a click
 * that stores isFirst and moves on to QuickLoginActivity. A second start then goes straight to
 * QuickLoginActivity and finishes.
 */
package com.norrerix.daiyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuidePageActivityTest extends AppTest {

    @Test
    public void firstStartPagesToTheEnterButtonAndLaterStartsSkipTheGuide() {
        GuidePageActivity activity = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is the first child of the cb_test container. It is cast to RecyclerView so its
        // adapter and scrolling can be driven directly.
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.cb_test)).getChildAt(0);
        TextView enter = activity.findViewById(R.id.tv_perform);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, enter.getVisibility());

        pages.scrollToPosition(1);
        // After each scroll the main looper has to be idled before the button's visibility matches
        // the current page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, enter.getVisibility());
        pages.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        assertTrue(SPUtil.getBoolean(activity, "isFirst", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // isFirst is stored now, so this start forwards at once and finishes.
        GuidePageActivity again = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
