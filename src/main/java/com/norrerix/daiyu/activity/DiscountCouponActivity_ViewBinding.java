/*
 * Binds DiscountCouponActivity's view fields to views found by id and releases them again. Each
 * lookup throws an exception naming the field when the id is missing or, for typed lookups, when
 * the view has another type. unbind nulls the fields and may run only once per binding.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
    private DiscountCouponActivity target;

    @UiThread
    public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.rlLayoutLeft = Utils.findRequiredViewAsType(source, R.id.rl_layout_left, "field 'rlLayoutLeft'", RelativeLayout.class);
        target.rlLayoutRight = Utils.findRequiredViewAsType(source, R.id.rl_layout_right, "field 'rlLayoutRight'", RelativeLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'tvRight'", TextView.class);
        // viewLeft and viewRight are plain View fields, so they are looked up without a type
        // check.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountCouponActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding holds no reference to the activity afterwards even though
        // the fields are nulled through the local copy.
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.rlLayoutLeft = null;
        target.rlLayoutRight = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.viewLeft = null;
        target.viewRight = null;
        target.mViewPager = null;
    }
}
