/*
 * Looks up the eleven views of a QuickLoginActivity by resource ID, writes them into its annotated
 * fields, and clears them in unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup throws if the ID is missing or the view has a different class, and the
 * message names the field. unbind can run only once; a second call throws.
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

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // The content view must already be set, because the delegated constructor runs every lookup at
    // once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.etSafeCode = Utils.findRequiredViewAsType(source, R.id.et_safe_code, "field 'etSafeCode'", EditText.class);
    target.tvSafeCode = Utils.findRequiredViewAsType(source, R.id.tv_safe_code, "field 'tvSafeCode'", TextView.class);
    target.tvPassLogin = Utils.findRequiredViewAsType(source, R.id.tv_pass_login, "field 'tvPassLogin'", TextView.class);
    target.tvForgetPass = Utils.findRequiredViewAsType(source, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvPaction = Utils.findRequiredViewAsType(source, R.id.tv_paction, "field 'tvPaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated call fails the null check above and throws.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etPhone = null;
    target.imgEmpty = null;
    target.etSafeCode = null;
    target.tvSafeCode = null;
    target.tvPassLogin = null;
    target.tvForgetPass = null;
    target.tvLogin = null;
    target.tvPaction = null;
  }
}
