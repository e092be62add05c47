/*
 * Binds ForgetPassActivity's seven view fields by id, each required and type-checked. A layout
 * lacking one of these ids, or holding a view of another type under it, fails at binding with an
 * exception naming the field. The single-argument constructor searches from the window's decor
 * view. unbind nulls every field and the stored activity, and throws if called a second time.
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

public class ForgetPassActivity_ViewBinding implements Unbinder {
    private ForgetPassActivity target;

    @UiThread
    public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
        // Because the search starts at the decor view, the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        // The id image maps to the field imgPhone, so renaming either side needs the other kept in
        // step.
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgPhone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.imgEmpty = null;
        target.tvNext = null;
        target.rlLayout = null;
        target.imgPhone = null;
    }
}
