/*
 * Butter Knife binding for WriteOffActivity. The constructor looks up the four views by id and
 * assigns them to the activity's fields, and unbind clears them again. The binding must exist
 * before initView touches those fields.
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

public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvSetWriteOff = Utils.findRequiredViewAsType(source, R.id.tv_set_write_off, "field 'tvSetWriteOff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOffActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgSelect = null;
    target.tvSetWriteOff = null;
  }
}
