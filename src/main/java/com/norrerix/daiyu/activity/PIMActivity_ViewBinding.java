/*
 * Uses ButterKnife to put the views of PIMActivity's layout into that activity's fields, then
 * clears them again. Either constructor finds each required view by resource id under a root view
 * and casts it to the field's type. unbind() sets each of those fields back to null and drops the
 * target, so it can succeed only once per binding.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PIMActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind(), and that null is how a
   * second unbind() call is caught.
   */
  private PIMActivity target;

  @UiThread
  public PIMActivity_ViewBinding(PIMActivity target) {
    // The decor view is the root of the whole window, so every view inflated into the activity can
    // be found. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PIMActivity_ViewBinding(PIMActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name goes into that error message, so a layout without one of
    // these ids fails here, not later through a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvBriefIntrodution = Utils.findRequiredViewAsType(source, R.id.tv_brief_introduction, "field 'tvBriefIntrodution'", TextView.class);
    target.tvBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_brokerage, "field 'tvBrokerage'", TextView.class);
    target.layoutBrokerage = Utils.findRequiredViewAsType(source, R.id.layout_brokerage, "field 'layoutBrokerage'", LinearLayout.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvBegoodat = Utils.findRequiredViewAsType(source, R.id.tv_begoodat, "field 'tvBegoodat'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view with id img_head must be a RoundedImageView, not just any ImageView, or this cast
    // lookup throws.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPlatformAndId = Utils.findRequiredViewAsType(source, R.id.tv_platform_and_id, "field 'tvPlatformAndId'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvZhiBOPlatform = Utils.findRequiredViewAsType(source, R.id.tv_zhibo_platform, "field 'tvZhiBOPlatform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PIMActivity target = this.target;
    // The target is cleared on the next line, so a repeated unbind fails at once instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvNickName = null;
    target.tvBriefIntrodution = null;
    target.tvBrokerage = null;
    target.layoutBrokerage = null;
    target.tvPeriod = null;
    target.tvPlatform = null;
    target.tvBegoodat = null;
    target.tvTime = null;
    target.imgHead = null;
    target.tvId = null;
    target.tvPlatformAndId = null;
    target.tvFansCount = null;
    target.tvZhiBOPlatform = null;
  }
}
