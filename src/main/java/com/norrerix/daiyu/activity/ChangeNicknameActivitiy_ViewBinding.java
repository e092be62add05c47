/*
 * Connects ChangeNicknameActivitiy's four annotated fields to the views in its layout. The
 * constructor looks up each id under a root view and casts the result to the field's type.
 * unbind() clears those fields and drops the target, so each binding can be released once.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class ChangeNicknameActivitiy_ViewBinding implements Unbinder {
  private ChangeNicknameActivitiy target;

  @UiThread
  public ChangeNicknameActivitiy_ViewBinding(ChangeNicknameActivitiy target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNicknameActivitiy_ViewBinding(ChangeNicknameActivitiy target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNicknameActivitiy target = this.target;
    // A second unbind() gets here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.etNickName = null;
  }
}
