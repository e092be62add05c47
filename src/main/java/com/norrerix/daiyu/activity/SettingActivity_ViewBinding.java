/*
 * Butter Knife binding that fills SettingActivity's @BindView fields from a root view and clears
 * them again in unbind. Each view is looked up by id with findRequiredViewAsType, which throws if
 * the view is absent or of the wrong class. The quoted field name is used in that error message.
 * The five assignments must match the annotated fields one to one.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rlSetSafety = Utils.findRequiredViewAsType(source, R.id.rl_set_safety, "field 'rlSetSafety'", RelativeLayout.class);
    target.rlSetAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_set_about_us, "field 'rlSetAboutUs'", RelativeLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding is allowed once: the first call nulls target, and any later call fails here
    // instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.rlSetSafety = null;
    target.rlSetAboutUs = null;
    target.tvExit = null;
  }
}
