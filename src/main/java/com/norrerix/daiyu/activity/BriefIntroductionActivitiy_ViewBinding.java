/*
 * Looks up the editor's four views under a root view and assigns them to
 * BriefIntroductionActivitiy's fields; unbind drops them and may run only once.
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

public class BriefIntroductionActivitiy_ViewBinding implements Unbinder {
  private BriefIntroductionActivitiy target;

  @UiThread
  public BriefIntroductionActivitiy_ViewBinding(BriefIntroductionActivitiy target) {
    // Because this searches the decor view, the layout must already be inflated when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BriefIntroductionActivitiy_ViewBinding(BriefIntroductionActivitiy target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw, rather than leaving the field null.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BriefIntroductionActivitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.etContent = null;
  }
}
