/*
 * Binds BrokerageActivitiy's cancel, title, confirm and commission views from a root view and
 * releases them on unbind; a second unbind throws.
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

public class BrokerageActivitiy_ViewBinding implements Unbinder {
  private BrokerageActivitiy target;

  @UiThread
  public BrokerageActivitiy_ViewBinding(BrokerageActivitiy target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerageActivitiy_ViewBinding(BrokerageActivitiy target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another type, and the error names the field.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
    // et_commission must be an EditText, because the activity edits its text and returns it.
    target.etCommission = Utils.findRequiredViewAsType(source, R.id.et_commission, "field 'etCommission'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerageActivitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.etCommission = null;
  }
}
