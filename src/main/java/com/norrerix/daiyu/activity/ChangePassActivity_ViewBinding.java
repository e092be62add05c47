/*
 * Connects ChangePassActivity's twelve annotated fields to their views, looked up by id under a
 * root view and cast to each field's type. A lookup that finds nothing or the wrong type fails the
 * whole binding, so every id must exist in activity_set_pass. unbind() sets every field back to
 * null and drops the activity reference, so it can run only once per binding.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The one-argument form binds against the window's decor view, so it needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    // The target is kept so unbind() can clear the same activity's fields later.
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layoutOld = Utils.findRequiredViewAsType(source, R.id.layout_old, "field 'layoutOld'", LinearLayout.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    // The field name textView is passed as the description text used when this required lookup
    // fails.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'textView'", TextView.class);
    target.imgOldPass = Utils.findRequiredViewAsType(source, R.id.img_old_pass, "field 'imgOldPass'", ImageView.class);
    target.imgNewPass = Utils.findRequiredViewAsType(source, R.id.img_new_pass, "field 'imgNewPass'", ImageView.class);
    target.imgNewPass1 = Utils.findRequiredViewAsType(source, R.id.img_new_pass1, "field 'imgNewPass1'", ImageView.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewPass1 = Utils.findRequiredViewAsType(source, R.id.et_new_pass1, "field 'etNewPass1'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity even if a later step throws.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutOld = null;
    target.etOldPass = null;
    target.textView = null;
    target.imgOldPass = null;
    target.imgNewPass = null;
    target.imgNewPass1 = null;
    target.etNewPass = null;
    target.etNewPass1 = null;
    target.tvSave = null;
  }
}
