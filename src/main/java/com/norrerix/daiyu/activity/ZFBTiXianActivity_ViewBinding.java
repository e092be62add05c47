/*
 * Butter Knife binding for ZFBTiXianActivity. The constructor finds the seven views by id and
 * writes them into the activity's fields, and unbind sets the same fields to null. Each lookup
 * requires the view to exist with the stated type, so a layout change that drops or retypes one of
 * these ids fails when the binding is created.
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

public class ZFBTiXianActivity_ViewBinding implements Unbinder {
  private ZFBTiXianActivity target;

  @UiThread
  public ZFBTiXianActivity_ViewBinding(ZFBTiXianActivity target) {
    // The one-argument form binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBTiXianActivity_ViewBinding(ZFBTiXianActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvTiXian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTiXian'", TextView.class);
    target.etZfbId = Utils.findRequiredViewAsType(source, R.id.et_zfb_id, "field 'etZfbId'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvYe = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tvYe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFBTiXianActivity target = this.target;
    // Unbinding twice throws instead of clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvTiXian = null;
    target.etZfbId = null;
    target.etName = null;
    target.etPrice = null;
    target.tvYe = null;
  }
}
