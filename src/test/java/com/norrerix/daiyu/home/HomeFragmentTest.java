/*
 * Tests the home tab's content: the online and merchant lists drawn from the seed data, the two
 * banners, and the screens each of them opens. The first test reads rows and banner pages as laid
 * out, clicks them and checks the intent extras passed on. The second test hands each list adapter
 * a one-entry list taken from its own position 2. It then checks that a freshly built row shows
 * and opens that entry.
 */
package com.norrerix.daiyu.home;

import static com.norrerix.daiyu.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.InvitationActivity;
import com.norrerix.daiyu.activity.MerchantDetailActivity;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.adapter.HomeMerchantsListAdapter;
import com.norrerix.daiyu.adapter.HomeOnlineListAdapter;
import com.norrerix.daiyu.entity.HomeEntity;

import java.util.Collections;

import org.junit.Test;

public class HomeFragmentTest extends HomeTest {

    @Test
    public void homeTabShowsBannersOnlineAndMerchantListsAndOpensThem() {
        HomeActivity home = home("13800000003").get();
        ListView online = home.findViewById(R.id.noScrollView_online);
        ListView merchants = home.findViewById(R.id.noScrollView_merchants);
        // Both home lists show 4 entries for this account.
        assertEquals(4, online.getAdapter().getCount());
        assertEquals(4, merchants.getAdapter().getCount());
        View first = online.getChildAt(0);
        assertEquals("小鱼主播", text(first, R.id.tv_name));
        assertEquals("带货方式：直播带货", text(first, R.id.tv_type));
        assertEquals("擅长品类：美妆、服饰", text(first, R.id.tv_adept));
        assertEquals("15%", text(first, R.id.tv_price));
        View shop = merchants.getChildAt(0);
        assertEquals("海风服饰", text(shop, R.id.tv_name));
        assertEquals("店铺名称：海风旗舰店", text(shop, R.id.tv_shop_name));
        assertEquals("商铺平台：淘宝", text(shop, R.id.tv_platform));

        // Two banners: the first has no page, the second opens its page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getChildCount());
        // Both pictures must be loaded first, so the clicks run against fully bound pages.
        idleUntil(() -> loaded(pager.getChildAt(0)) && loaded(pager.getChildAt(1)));
        pager.getChildAt(0).performClick();
        // A banner without a page starts nothing, so no intent is queued.
        assertNull(shadowOf(home).getNextStartedActivity());
        pager.getChildAt(1).performClick();
        Intent page = nextStarted(home, InvitationActivity.class);
        assertEquals("https://www.shopapp.example/search/search.html", page.getStringExtra("urlPath"));
        assertEquals("邀请新人", page.getStringExtra("title"));

        first.findViewById(R.id.rl_online_item).performClick();
        // Ids 1 and 2 belong to the first online row and the first merchant row.
        assertEquals(1, nextStarted(home, OnLineDetailActivity.class).getIntExtra("userId", -1));
        shop.findViewById(R.id.rl_merchant_item).performClick();
        assertEquals(2, nextStarted(home, MerchantDetailActivity.class).getIntExtra("userId", -1));
    }

    @Test
    public void homeListsGivenANewListShowAndOpenIt() {
        HomeActivity home = home("13800000003").get();
        ListView online = home.findViewById(R.id.noScrollView_online);
        HomeOnlineListAdapter people = (HomeOnlineListAdapter) online.getAdapter();
        HomeEntity.DataBean.PersonalListBean person = people.getItem(2);
        // The new list replaces the adapter's entries, so the count drops from 4 to 1.
        people.setPersonalList(Collections.singletonList(person));
        assertEquals(1, people.getCount());
        // A null convertView makes the adapter inflate a new row instead of reusing one.
        View row = people.getView(0, null, online);
        assertEquals(person.getNickName(), text(row, R.id.tv_name));
        row.findViewById(R.id.rl_online_item).performClick();
        // The person bean's id is a string, so it is parsed before the comparison with the int
        // extra; the merchant bean's id is compared as returned.
        assertEquals(Integer.parseInt(person.getUserId()), nextStarted(home, OnLineDetailActivity.class).getIntExtra("userId", -1));

        ListView merchants = home.findViewById(R.id.noScrollView_merchants);
        HomeMerchantsListAdapter shops = (HomeMerchantsListAdapter) merchants.getAdapter();
        HomeEntity.DataBean.BusinessListBean shop = shops.getItem(2);
        shops.setBusinessList(Collections.singletonList(shop));
        assertEquals(1, shops.getCount());
        row = shops.getView(0, null, merchants);
        assertEquals(shop.getNickName(), text(row, R.id.tv_name));
        row.findViewById(R.id.rl_merchant_item).performClick();
        assertEquals(shop.getUserId(), nextStarted(home, MerchantDetailActivity.class).getIntExtra("userId", -1));
    }
}
