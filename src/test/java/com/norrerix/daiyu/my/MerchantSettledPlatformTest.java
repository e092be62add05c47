package com.norrerix.daiyu.my;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.DiscountCouponActivity;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.MerchantSettledPlatformActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MerchantSettledPlatformTest extends MyAreaTest {
    private static final String PHONE = "13800000003";

    @Test
    public void applyToSettleInAsMerchant() {
        ActivityController<HomeActivity> controller = openMyTab(PHONE, "入驻");
        HomeActivity home = controller.get();
        click(home, R.id.tv_my_enter);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchants).performClick();
        MerchantSettledPlatformActivity form = start(MerchantSettledPlatformActivity.class,
                nextStarted(home, MerchantSettledPlatformActivity.class));

        type(form, R.id.et_name, "钱小商");
        type(form, R.id.et_phone, PHONE);
        type(form, R.id.et_shop_name, "小商百货");
        click(form, R.id.tv_platform);
        choose("京东");
        click(form, R.id.img_license);
        takePhoto(form);
        // The licence reader recognises nothing here, so the typed fields stay.
        idleUntilToast("信息识别失败");
        ImageView license = form.findViewById(R.id.img_license);
        idleUntil(() -> license.getDrawable() != null);
        assertEquals("小商百货", screen(form, R.id.et_shop_name));

        click(form, R.id.tv_perform);
        idleUntil(() -> "商家信息审核中".equals(screen(form, R.id.tv_under_review)));
        assertEquals(View.GONE, form.findViewById(R.id.tv_perform).getVisibility());
        MerchantSettledPlatformActivity again = start(MerchantSettledPlatformActivity.class);
        ImageView stored = again.findViewById(R.id.img_license);
        idleUntil(() -> "商家信息审核中".equals(screen(again, R.id.tv_under_review)) && stored.getDrawable() != null);

        // Approved by the platform: the my tab shows the new role when it comes back.
        store.approveApplication(PHONE, 2);
        controller.pause().resume();
        waitForRole(home, "商家");
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_label).getVisibility());
        click(home, R.id.tv_my_coupons);
        nextStarted(home, DiscountCouponActivity.class);
        assertEquals("小商百货 京东", store.user(PHONE).shopName + " " + store.user(PHONE).platformOfShop);
        click(home, R.id.tv_my_enter);
        nextStarted(home, MerchantSettledPlatformActivity.class);
    }
}
