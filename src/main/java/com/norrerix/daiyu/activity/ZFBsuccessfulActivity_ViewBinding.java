/*
 * Binds the views of a ZFBsuccessfulActivity to its fields by resource id, and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any root it is given. unbind must follow a binding and can run only once, because it
 * nulls the stored target.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class ZFBsuccessfulActivity_ViewBinding implements Unbinder {
  private ZFBsuccessfulActivity target;

  @UiThread
  public ZFBsuccessfulActivity_ViewBinding(ZFBsuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBsuccessfulActivity_ViewBinding(ZFBsuccessfulActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the quoted field
    // description goes into the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvToSee = Utils.findRequiredViewAsType(source, R.id.tv_tosee, "field 'tvToSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFBsuccessfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvToSee = null;
  }
}
