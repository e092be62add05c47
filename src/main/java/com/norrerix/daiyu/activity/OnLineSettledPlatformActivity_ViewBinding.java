/*
 * Connects the settlement form's views to the fields of OnLineSettledPlatformActivity, then
 * releases them. A binding is made with the activity, usually through the one-argument
 * constructor, which searches the whole window. Each field is looked up by id and cast to its
 * declared type. unbind may run at most once, and afterwards the activity's view fields are null
 * again.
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

public class OnLineSettledPlatformActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks that the bindings have already been
   * cleared.
   */
  private OnLineSettledPlatformActivity target;

  @UiThread
  public OnLineSettledPlatformActivity_ViewBinding(OnLineSettledPlatformActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineSettledPlatformActivity_ViewBinding(OnLineSettledPlatformActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class. The quoted text names the field in that message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.imgFans = Utils.findRequiredViewAsType(source, R.id.img_fans, "field 'imgFans'", ImageView.class);
    target.imgIdCard = Utils.findRequiredViewAsType(source, R.id.img_id_card, "field 'imgIdCard'", ImageView.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
    target.tvUnderReview = Utils.findRequiredViewAsType(source, R.id.tv_under_review, "field 'tvUnderReview'", TextView.class);
    // The view under layout_out must be an EnableLinearLayout or a subclass of it, because the
    // cast is checked.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_out, "field 'linearLayout'", EnableLinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPlatformId = Utils.findRequiredViewAsType(source, R.id.et_platform_id, "field 'etPlatformId'", EditText.class);
    target.etFansCount = Utils.findRequiredViewAsType(source, R.id.et_fans_count, "field 'etFansCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineSettledPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the exception above instead of running
    // again.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvWay = null;
    target.tvPlatform = null;
    target.imgFans = null;
    target.imgIdCard = null;
    target.tvPerform = null;
    target.tvUnderReview = null;
    target.linearLayout = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etPhone = null;
    target.etPlatformId = null;
    target.etFansCount = null;
  }
}
