/*
 * Puts the views of the ForgetPassNextActivity layout into that activity's fields, and later
 * clears them. One constructor searches the window's decor view. The other searches any root view
 * passed in. Each lookup throws at once if the id is missing or the view has another type, so the
 * layout must contain every id listed. unbind may run only once; after it, the activity holds none
 * of these view references.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class ForgetPassNextActivity_ViewBinding implements Unbinder {
  private ForgetPassNextActivity target;

  @UiThread
  public ForgetPassNextActivity_ViewBinding(ForgetPassNextActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set before this constructor runs, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassNextActivity_ViewBinding(ForgetPassNextActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSafeCode = Utils.findRequiredViewAsType(source, R.id.et_safe_code, "field 'etSafeCode'", EditText.class);
    target.tvSafeCode = Utils.findRequiredViewAsType(source, R.id.tv_safe_code, "field 'tvSafeCode'", TextView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.imgPass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'imgPass'", ImageView.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // Field names and ids differ in these two lines: imgSafe reads image_safe and imgPassIcon
    // reads image. Renaming either id in the layout must keep this mapping in step.
    target.imgSafe = Utils.findRequiredViewAsType(source, R.id.image_safe, "field 'imgSafe'", ImageView.class);
    target.imgPassIcon = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgPassIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassNextActivity target = this.target;
    // target doubles as the bound marker. It is cleared just below, so a second unbind finds null
    // and throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.etSafeCode = null;
    target.tvSafeCode = null;
    target.etPass = null;
    target.imgPass = null;
    target.tvPerform = null;
    target.rlLayout = null;
    target.imgSafe = null;
    target.imgPassIcon = null;
  }
}
