/*
 * Butter Knife binding for TiXianWayActivity. It assigns the back button, title and withdrawal row
 * from a root view by id and clears them in unbind. findRequiredViewAsType throws, naming the
 * field, if a view is missing or has the wrong type.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class TiXianWayActivity_ViewBinding implements Unbinder {
  private TiXianWayActivity target;

  @UiThread
  public TiXianWayActivity_ViewBinding(TiXianWayActivity target) {
    // The decor view is only usable as the root once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianWayActivity_ViewBinding(TiXianWayActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rlLayoutZfb = Utils.findRequiredViewAsType(source, R.id.rl_layout_zfb, "field 'rlLayoutZfb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianWayActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.rlLayoutZfb = null;
  }
}
