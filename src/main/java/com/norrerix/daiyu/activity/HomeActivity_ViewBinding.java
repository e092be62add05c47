/*
 * Finds HomeActivity's tab container, the three tab layouts with their labels and icons, and the
 * unread badge, and assigns each to its field. unbind sets all eleven fields to null and may run
 * only once. Each lookup throws if the id is missing or the view has another type, so the layout
 * must hold every id listed. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // This FrameLayout is the container the tab fragments are added into.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.layout_fl, "field 'frameLayout'", FrameLayout.class);
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", LinearLayout.class);
    target.layoutMy = Utils.findRequiredViewAsType(source, R.id.layout_my, "field 'layoutMy'", LinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'tvHome'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'tvMessage'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.text_my, "field 'tvMy'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'imgHome'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imgMessage'", ImageView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.image_my, "field 'imgMy'", ImageView.class);
    // all_unread_number goes into tvMsgCount, the badge that HomeActivity's IM code updates.
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.all_unread_number, "field 'tvMsgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared just below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.layoutHome = null;
    target.layoutMessage = null;
    target.layoutMy = null;
    target.tvHome = null;
    target.tvMessage = null;
    target.tvMy = null;
    target.imgHome = null;
    target.imgMessage = null;
    target.imgMy = null;
    target.tvMsgCount = null;
  }
}
