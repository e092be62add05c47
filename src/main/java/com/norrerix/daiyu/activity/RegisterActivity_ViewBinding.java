/*
 * ButterKnife binder for RegisterActivity. The constructor fills the activity's bound view fields
 * from a root view, which by default is the window decor view, and unbind sets them back to null
 * once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind checks for null here to detect a repeated call and throw.
     */
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from the layout or the
        // view is of the wrong class.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.etSafeCode = Utils.findRequiredViewAsType(source, R.id.et_safe_code, "field 'etSafeCode'", EditText.class);
        target.tvSafeCode = Utils.findRequiredViewAsType(source, R.id.tv_safe_code, "field 'tvSafeCode'", TextView.class);
        target.imgPass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'imgPass'", ImageView.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
        // The register button field is bound to the tv_login id, so that is the id onClick has to
        // match for a register click.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvRegister'", TextView.class);
        target.tvPaction = Utils.findRequiredViewAsType(source, R.id.tv_paction, "field 'tvPaction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.imgEmpty = null;
        target.etSafeCode = null;
        target.tvSafeCode = null;
        target.imgPass = null;
        target.etPass = null;
        target.tvRegister = null;
        target.tvPaction = null;
    }
}
