/*
 * Butter Knife binding for UnableWriteOffActivity. It looks up the title bar, the two reason texts
 * and the divider by id in a root view, and sets them back to null in unbind. Typed lookups throw,
 * naming the field, if a view is missing or has the wrong type.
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

public class UnableWriteOffActivity_ViewBinding implements Unbinder {
  private UnableWriteOffActivity target;

  @UiThread
  public UnableWriteOffActivity_ViewBinding(UnableWriteOffActivity target) {
    // Binding against the decor view only works after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnableWriteOffActivity_ViewBinding(UnableWriteOffActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // The divider field is a plain View, so the untyped findRequiredView is enough; it still
    // throws if the id is absent.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnableWriteOffActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.text1 = null;
    target.text2 = null;
    target.line = null;
  }
}
