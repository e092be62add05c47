/*
 * Tests the full-list screens of online profiles and merchants. pageThrough waits for the first
 * page, scrolls to the end twice and reads the refresh footer's text to follow the load-more
 * cycle. reboundPicture builds a single row holder and binds it to two entries in turn, to check
 * that a recycled row drops the old picture. The paging test reaches both lists from the home
 * screen, then opens the last row's profile and compares the id passed on with the store's user.
 */
package com.norrerix.daiyu.home;

import static com.norrerix.daiyu.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantActivity;
import com.norrerix.daiyu.activity.MerchantDetailActivity;
import com.norrerix.daiyu.activity.OnLineActivity;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;

public class BrowseTest extends HomeTest {

    /** Scrolls the list to its end until the footer says there is no more; returns the list. */
    private static RecyclerView pageThrough(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ViewGroup refresh = activity.findViewById(R.id.refreshLayout);
        ClassicsFooter footer = null;
        // Keeps the last ClassicsFooter among the refresh layout's children; if there is none,
        // footer stays null and the text check below throws.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ClassicsFooter) {
                footer = (ClassicsFooter) refresh.getChildAt(i);
            }
        }
        // The first page holds 10 rows, and scrolling far past the end then asks for the next one.
        idleUntil(() -> rows(activity) == 10);
        list.scrollBy(0, 100000);
        // Loading goes on until the page's answer comes.
        assertEquals("加载中…", footer.getText().toString());
        // The second page adds 2 rows, so 10 + 2 = 12. The next scroll to the end finds nothing
        // more, and the footer switches to its no-more text.
        idleUntil(() -> rows(activity) == 12);
        list.scrollBy(0, 100000);
        // The lambda needs an effectively final variable, and footer is assigned inside the loop.
        ClassicsFooter end = footer;
        idleUntil(() -> "没有更多数据了".equals(end.getText().toString()));
        assertEquals(12, rows(activity));
        return list;
    }

    /** A row of the list's first entry (with a picture) bound again, as on recycling, to the second (without). */
    private static ImageView reboundPicture(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(activity) == 10);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        ImageView picture = row.itemView.findViewById(R.id.image_head);
        adapter.bindViewHolder(row, 0);
        // Position 0 has a picture, and waiting for Glide's request to complete makes sure the
        // drawable is set before the rebind to position 1.
        idleUntil(() -> loaded(picture));
        adapter.bindViewHolder(row, 1);
        idle();
        return picture;
    }

    @Test
    public void aRowBoundAgainToAnEntryWithoutAPictureShowsNone() {
        signIn("13800000002");
        assertNull(reboundPicture(start(OnLineActivity.class)).getDrawable());
        assertNull(reboundPicture(start(MerchantActivity.class)).getDrawable());
    }

    @Test
    public void allOnlineAndAllMerchantsArePagedAndOpenTheirProfiles() {
        HomeActivity home = home("13800000002").get();
        click(home, R.id.tv_online_more);
        OnLineActivity online = start(OnLineActivity.class, nextStarted(home, OnLineActivity.class));
        RecyclerView list = pageThrough(online);
        assertEquals(View.GONE, online.findViewById(R.id.rl_layout).getVisibility());
        // After the scroll to the end, the last position, 11, is laid out, so findViewByPosition
        // returns its view.
        View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("网红11", text(row, R.id.tv_name));
        row.findViewById(R.id.rl_online_item).performClick();
        // The default -1 makes a missing extra fail against the store's id.
        assertEquals(store.user("13800001111").id, nextStarted(online, OnLineDetailActivity.class).getIntExtra("userId", -1));

        click(home, R.id.layout_merchants);
        MerchantActivity merchants = start(MerchantActivity.class, nextStarted(home, MerchantActivity.class));
        list = pageThrough(merchants);
        row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("商家11", text(row, R.id.tv_name));
        assertEquals("店铺名称：商家11的店", text(row, R.id.tv_shop_name));
        row.findViewById(R.id.rl_merchant_item).performClick();
        assertEquals(store.user("13800001211").id, nextStarted(merchants, MerchantDetailActivity.class).getIntExtra("userId", -1));
    }
}
