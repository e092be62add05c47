/*
 * Tests the search screen: the type chooser, the history kept per type in the local database and
 * shown as chips, and the result list that a search opens. The search helper types a term, presses
 * search and returns the intent of the result activity it expects. The first test follows one
 * online search to its result, reuses it from its chip and clears the history. The second test
 * checks blank input, the ten-term cap with reordering, and a search with no match.
 */
package com.norrerix.daiyu.home;

import static com.norrerix.daiyu.Orders.screen;
import static com.norrerix.daiyu.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantActivity;
import com.norrerix.daiyu.activity.OnLineActivity;
import com.norrerix.daiyu.activity.SearchActivity;
import com.norrerix.daiyu.dao.DbDao;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends HomeTest {

    private static String chip(SearchActivity search, int index) {
        // Index 0 is the newest chip, as the second test shows.
        return text(((ViewGroup) search.findViewById(R.id.mShowBtnLayout)).getChildAt(index), R.id.tv_text);
    }

    private static int chips(SearchActivity search) {
        return ((ViewGroup) search.findViewById(R.id.mShowBtnLayout)).getChildCount();
    }

    private static void chooseOnline(SearchActivity search) {
        click(search, R.id.tv_select);
        // The chooser is a popup window, reached through the application's shadow as the latest
        // one shown.
        shadowOf(search.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_online).performClick();
    }

    private static Intent search(SearchActivity search, String text, Class<? extends android.app.Activity> result) {
        type(search, R.id.et_content, text);
        click(search, R.id.tv_search);
        return nextStarted(search, result);
    }

    @Test
    public void searchOnlineByNicknameKeepsTheHistoryReusesItAndClearsIt() {
        HomeActivity home = home("13800000002").get();
        click(home, R.id.img_search);
        SearchActivity search = start(SearchActivity.class, nextStarted(home, SearchActivity.class));
        chooseOnline(search);
        assertEquals("网红", screen(search, R.id.tv_select));
        Intent found = search(search, "小鱼", OnLineActivity.class);
        // The result screen gets isfrom 2 and the term in etContent, and it shows the term in its
        // own field.
        assertEquals(2, found.getIntExtra("isfrom", -1));
        assertEquals("小鱼", found.getStringExtra("etContent"));
        OnLineActivity result = start(OnLineActivity.class, found);
        idleUntil(() -> rows(result) == 1);
        RecyclerView list = result.findViewById(R.id.recyclerView);
        assertEquals("小鱼主播", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("小鱼", screen(result, R.id.et_content_list));

        assertEquals(1, chips(search));
        // An empty filter returns the whole online history, here only the one term.
        assertEquals(Arrays.asList("小鱼"), new DbDao(search, 1).queryDataOnline(""));
        // With the field cleared, the chip click still starts the search with the chip's own term.
        type(search, R.id.et_content, "");
        ((ViewGroup) search.findViewById(R.id.mShowBtnLayout)).getChildAt(0).performClick();
        assertEquals("小鱼", nextStarted(search, OnLineActivity.class).getStringExtra("etContent"));

        click(search, R.id.img_del);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除全部搜索历史吗？", text(confirm.getWindow().getDecorView(), R.id.tv_show_message));
        // The right-hand button confirms, and afterwards both the chips and the stored rows are
        // gone.
        confirm.findViewById(R.id.tv_show_right).performClick();
        assertEquals(0, chips(search));
        assertTrue(new DbDao(search, 1).queryDataOnline("").isEmpty());
    }

    @Test
    public void searchRulesBlankInputTenNewestOnceEachAndNoMatch() {
        signIn("13800000002");
        SearchActivity search = start(SearchActivity.class);
        // Input of spaces only counts as empty: it shows a toast and starts no result screen.
        type(search, R.id.et_content, "  ");
        click(search, R.id.tv_search);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // The merchant history (the one shown first) keeps the 10 newest terms, each once, newest first.
        for (int i = 1; i <= 11; i++) {
            // Eleven terms, 商家1 to 商家11, go into the merchant history. With the cap of 10, the
            // oldest one, 商家1, drops out, leaving 商家11 first and 商家2 last.
            search(search, "商家" + i, MerchantActivity.class);
        }
        assertEquals(10, chips(search));
        assertEquals("商家11", chip(search, 0));
        assertEquals("商家2", chip(search, 9));
        // Searching 商家5 again moves it to the front instead of adding a second copy, as the
        // frequency check on the database confirms.
        search(search, "商家5", MerchantActivity.class);
        assertEquals("商家5", chip(search, 0));
        assertEquals(1, Collections.frequency(new DbDao(search, 2).queryDataMerchant(""), "商家5"));
        // Switching to the 网红 history shows that one (empty here).
        chooseOnline(search);
        // Each type has its own history, so the merchant chips are not shown for online.
        assertEquals(0, chips(search));

        OnLineActivity none = start(OnLineActivity.class, search(search, "没有这个人", OnLineActivity.class));
        // The empty-state layout becomes visible once the server's empty answer arrives, and the
        // list has no rows.
        idleUntil(() -> none.findViewById(R.id.rl_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none));
    }
}
