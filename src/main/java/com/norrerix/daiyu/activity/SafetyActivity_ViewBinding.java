/*
 * Looks up the back button, the title and the two setting rows of a SafetyActivity by id and
 * stores them on its fields. unbind sets them back to null, and a second unbind throws because
 * target is already cleared.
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

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an exception that names the
    // field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rlSetChangPass = Utils.findRequiredViewAsType(source, R.id.rl_set_change_pass, "field 'rlSetChangPass'", RelativeLayout.class);
    target.rlSetWriteOff = Utils.findRequiredViewAsType(source, R.id.rl_set_write_off, "field 'rlSetWriteOff'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.rlSetChangPass = null;
    target.rlSetWriteOff = null;
  }
}
