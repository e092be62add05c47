/*
 * Finds the banner and the enter button for GuidePageActivity in a root view and assigns them to
 * its fields. unbind clears both and may run only once. Each lookup throws if the id is absent or
 * the view has another type.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norrerix.daiyu.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.cbTest = Utils.findRequiredViewAsType(source, R.id.cb_test, "field 'cbTest'", ConvenientBanner.class);
    // The tv_perform id is stored in tvInto, so the field name and the id name differ.
    target.tvInto = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvInto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbTest = null;
    target.tvInto = null;
  }
}
