/*
 * Binds seven views of a ResubmitActivity to its fields: the constructors look each view up by id
 * and store it on the target, and unbind nulls the same fields. The one-argument constructor
 * searches the activity's decor view, so the content must be set before it runs. Each binding may
 * be unbound once.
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

public class ResubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; null afterwards marks the binding as cleared.
   */
  private ResubmitActivity target;

  @UiThread
  public ResubmitActivity_ViewBinding(ResubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResubmitActivity_ViewBinding(ResubmitActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the stated class.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tvCancel'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_perform, "field 'tvPerform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNumber = null;
    target.tvCommission = null;
    target.tvPrice = null;
    target.etNumber = null;
    target.tvPerform = null;
  }
}
