/*
 * Butter Knife binding for WalletActivity: the constructor looks up fourteen views under a source
 * view by id and stores each in a field of the activity, and unbind later nulls those same fields.
 * The one-argument constructor uses the window's decor view as the source, so the activity's
 * content view must already be set when it runs. The binding is meant to be created once and
 * unbound once; a second unbind throws.
 */
package com.norrerix.daiyu.activity;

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

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Held only to reach the activity's fields; unbind sets it to null, which also marks the binding
   * as cleared.
   */
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id has no view under source or the view is of another type; the
    // quoted text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlLayoutRemainder = Utils.findRequiredViewAsType(source, R.id.rl_layout_remainder, "field 'rlLayoutRemainder'", RelativeLayout.class);
    target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tvRemainder'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvTiXian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTiXian'", TextView.class);
    target.tvJS = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJS'", TextView.class);
    target.tvTX = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTX'", TextView.class);
    target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layout_online, "field 'layoutOnline'", LinearLayout.class);
    target.layoutMerchant = Utils.findRequiredViewAsType(source, R.id.layout_merchant, "field 'layoutMerchant'", LinearLayout.class);
    target.tvTXonline = Utils.findRequiredViewAsType(source, R.id.tv_tixian_online, "field 'tvTXonline'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlLayoutRemainder = null;
    target.tvRemainder = null;
    target.tvRecharge = null;
    target.tvTiXian = null;
    target.tvJS = null;
    target.tvTX = null;
    target.layoutOnline = null;
    target.layoutMerchant = null;
    target.tvTXonline = null;
    target.layoutEmpty = null;
    target.tvAgain = null;
  }
}
