/*
 * Butter Knife binding for ZFBVerifyActivity. The constructor looks up eight views by id and
 * assigns them to the activity's fields, and unbind releases them. Every id is required, so a
 * missing view, or a view of another type, fails when the binding is created rather than later in
 * initView.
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

public class ZFBVerifyActivity_ViewBinding implements Unbinder {
  private ZFBVerifyActivity target;

  @UiThread
  public ZFBVerifyActivity_ViewBinding(ZFBVerifyActivity target) {
    // With no explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBVerifyActivity_ViewBinding(ZFBVerifyActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTiXian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTiXian'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFBVerifyActivity target = this.target;
    // target is cleared first, so any second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once unbound.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTiXian = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvPrice = null;
    target.tvServiceFee = null;
  }
}
