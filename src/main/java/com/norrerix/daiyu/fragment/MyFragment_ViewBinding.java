/*
 * Connects MyFragment's @BindView fields to the views of its layout, and later disconnects them.
 * The constructor looks up each id in the source view and assigns it to the fragment's
 * package-visible field, failing with an error that names the field when a view is missing or has
 * the wrong type. unbind nulls every field and drops the fragment reference, so it can run only
 * once.
 */
package com.norrerix.daiyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the fragment only between construction and unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the id is absent from source
    // or its view has the wrong class.
    target.imgMySet = Utils.findRequiredViewAsType(source, R.id.img_my_set, "field 'imgMySet'", ImageView.class);
    target.imgMyHead = Utils.findRequiredViewAsType(source, R.id.img_my_head, "field 'imgMyHead'", RoundedImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.tv_my_id, "field 'tvMyId'", TextView.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.tvMyCoupons = Utils.findRequiredViewAsType(source, R.id.tv_my_coupons, "field 'tvMyCoupons'", TextView.class);
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    target.tvMyInvitation = Utils.findRequiredViewAsType(source, R.id.tv_my_invitation, "field 'tvMyInvitation'", TextView.class);
    target.tvMyKefu = Utils.findRequiredViewAsType(source, R.id.tv_my_kefu, "field 'tvMyKefu'", TextView.class);
    target.tvMyEnter = Utils.findRequiredViewAsType(source, R.id.tv_my_enter, "field 'tvMyEnter'", TextView.class);
    target.rlLayoutPIM = Utils.findRequiredViewAsType(source, R.id.rl_layout_PIM, "field 'rlLayoutPIM'", RelativeLayout.class);
    target.rlMyLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_layout, "field 'rlMyLayout'", RelativeLayout.class);
    target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected; MyFragment code must not touch them
    // after this.
    target.imgMySet = null;
    target.imgMyHead = null;
    target.tvMyName = null;
    target.tvMyId = null;
    target.tvMyOrder = null;
    target.tvMyCoupons = null;
    target.tvMyWallet = null;
    target.tvMyInvitation = null;
    target.tvMyKefu = null;
    target.tvMyEnter = null;
    target.rlLayoutPIM = null;
    target.rlMyLayout = null;
    target.imgLabel = null;
  }
}
