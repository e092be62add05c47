/*
 * Binds the back button, the title, two visibility toggles, the two new-password fields and the
 * save button of a SetPassActivity by id, then clears the same seven fields in unbind. A missing
 * view aborts the constructor with an exception naming the field, and the fields after it stay
 * unassigned.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class SetPassActivity_ViewBinding implements Unbinder {
  private SetPassActivity target;

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target) {
    // The decor view covers the whole window, so ids anywhere in the set content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imgPass = Utils.findRequiredViewAsType(source, R.id.img_new_pass, "field 'imgPass'", ImageView.class);
    target.imgPass1 = Utils.findRequiredViewAsType(source, R.id.img_new_pass1, "field 'imgPass1'", ImageView.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewPass1 = Utils.findRequiredViewAsType(source, R.id.et_new_pass1, "field 'etNewPass1'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgPass = null;
    target.imgPass1 = null;
    target.etNewPass = null;
    target.etNewPass1 = null;
    target.tvSave = null;
  }
}
