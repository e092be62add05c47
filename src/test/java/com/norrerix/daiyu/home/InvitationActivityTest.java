/*
 * Opens the invitation page from the my tab and checks its title, the URL loaded into the web
 * view, the mixed-content setting and the share button. It then shares through both options of the
 * share dialog. Each share ends in the toast held by NO_WECHAT, since no WeChat client is
 * installed in the test.
 */
package com.norrerix.daiyu.home;

import static com.norrerix.daiyu.Orders.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.InvitationActivity;
import com.norrerix.daiyu.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InvitationActivityTest extends HomeTest {

    /**
     * The toast text expected for both share targets.
     */
    private static final String NO_WECHAT = "分享失败:微信客户端未安装---40009";

    @Test
    public void inviteFromTheMyTabLoadsThePageAndSharingToWeChatOrMomentsReportsTheFailure() {
        HomeActivity home = home("13800000001").get();
        click(home, R.id.layout_my);
        idle();
        click(home, R.id.tv_my_invitation);
        InvitationActivity page = start(InvitationActivity.class, nextStarted(home, InvitationActivity.class));
        assertEquals("邀请新人", screen(page, R.id.title));
        assertEquals("https://www.shopapp.example/search/search.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) page.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, page.findViewById(R.id.search).getVisibility());

        click(page, R.id.search);
        Dialog share = ShadowDialog.getLatestDialog();
        // Here the search button opens the share dialog, and picking a target closes it before the
        // failure toast arrives.
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.findViewById(R.id.tv_share_wx).performClick();
        assertFalse(share.isShowing());
        idleUntilToast(NO_WECHAT);

        // Clearing the toast record means the second wait needs a new toast instead of matching
        // the first one.
        ShadowToast.reset();
        click(page, R.id.search);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_pyq).performClick();
        idleUntilToast(NO_WECHAT);
    }
}
