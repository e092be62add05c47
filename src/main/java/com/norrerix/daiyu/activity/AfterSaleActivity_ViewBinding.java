/*
 * Binds AfterSaleActivity's ten view fields from a root view with one required lookup per field,
 * and nulls them all on unbind so the activity no longer holds its views.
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

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    // The one-argument form searches the activity's decor view, so it must be called after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    // target is kept so that unbind knows which activity to clear.
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted field name appears in that message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOnlineName = Utils.findRequiredViewAsType(source, R.id.tv_online_name, "field 'tvOnlineName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // et_number must be an EditText, because AfterSaleActivity reads its text for validation and
    // for the request.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    // Unbinding twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvShopName = null;
    target.tvOnlineName = null;
    target.tvUnitPrice = null;
    target.tvNumber = null;
    target.tvCommission = null;
    target.tvPrice = null;
    target.etNumber = null;
    target.tvPerform = null;
  }
}
