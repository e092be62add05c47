/*
 * Connects the merchant-settlement screen's views to fields on its activity and later disconnects
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. Each lookup passes a layout id, a field
 * description used in the error if the view is missing, and the class the view is cast to. unbind
 * clears the stored target first and then nulls every bound field, so a second call fails instead
 * of running twice.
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
import com.norrerix.daiyu.view.EnableLinearLayout;

public class MerchantSettledPlatformActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private MerchantSettledPlatformActivity target;

  @UiThread
  public MerchantSettledPlatformActivity_ViewBinding(MerchantSettledPlatformActivity target) {
    // The decor view only contains the screen's views once the content layout has been set, so
    // this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantSettledPlatformActivity_ViewBinding(MerchantSettledPlatformActivity target,
      View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The class argument must match the view type declared in the layout; a mismatch fails at bind
    // time rather than later at use.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_out, "field 'linearLayout'", EnableLinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.imgLicense = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'imgLicense'", ImageView.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
    target.tvUnderReview = Utils.findRequiredViewAsType(source, R.id.tv_under_review, "field 'tvUnderReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantSettledPlatformActivity target = this.target;
    // Clearing the target before nulling the fields means a repeated unbind throws here, not
    // partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.linearLayout = null;
    target.etName = null;
    target.etPhone = null;
    target.etShopName = null;
    target.tvPlatform = null;
    target.imgLicense = null;
    target.tvPerform = null;
    target.tvUnderReview = null;
  }
}
