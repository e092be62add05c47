/*
 * Connects HomeFragment's eleven view fields to views in the inflated layout: header bars, search
 * icon, banner, two section headers, two lists and two "more" links. unbind disconnects them and
 * can run only once.
 */
package com.norrerix.daiyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.view.NoScrollListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup uses the id and the expected class; with ButterKnife it fails when the view is
    // absent or of another type, and the message names the field.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'myBanner'", Banner.class);
    target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layout_online, "field 'layoutOnline'", LinearLayout.class);
    target.layoutMerchants = Utils.findRequiredViewAsType(source, R.id.layout_merchants, "field 'layoutMerchants'", LinearLayout.class);
    target.noScrollListViewOnline = Utils.findRequiredViewAsType(source, R.id.noScrollView_online, "field 'noScrollListViewOnline'", NoScrollListView.class);
    target.noScrollListViewMerchants = Utils.findRequiredViewAsType(source, R.id.noScrollView_merchants, "field 'noScrollListViewMerchants'", NoScrollListView.class);
    target.tvOnLineMore = Utils.findRequiredViewAsType(source, R.id.tv_online_more, "field 'tvOnLineMore'", TextView.class);
    target.tvMerchantsMore = Utils.findRequiredViewAsType(source, R.id.tv_merchants_more, "field 'tvMerchantsMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a repeated unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment drops its view references; the list adapters and
    // banner setup in HomeFragment are not touched.
    target.tvText = null;
    target.imgSearch = null;
    target.rlHome = null;
    target.rlSearch = null;
    target.myBanner = null;
    target.layoutOnline = null;
    target.layoutMerchants = null;
    target.noScrollListViewOnline = null;
    target.noScrollListViewMerchants = null;
    target.tvOnLineMore = null;
    target.tvMerchantsMore = null;
  }
}
