/*
 * Connects the sixteen view fields of OnLineDetailActivity to the views in its layout by id, and
 * releases them on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument form accepts any root view. Every lookup is required, so a layout lacking
 * any of these ids, or holding a view of another type under one, makes construction throw.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class OnLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private OnLineDetailActivity target;

  @UiThread
  public OnLineDetailActivity_ViewBinding(OnLineDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineDetailActivity_ViewBinding(OnLineDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a view is missing or has
    // the wrong type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvAdept = Utils.findRequiredViewAsType(source, R.id.tv_adept, "field 'tvAdept'", TextView.class);
    target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianJie'", TextView.class);
    target.tvtvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'tvtvCommissionRate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvZhibo = Utils.findRequiredViewAsType(source, R.id.tv_zhibo, "field 'tvZhibo'", TextView.class);
    target.tvZhiboId = Utils.findRequiredViewAsType(source, R.id.tv_zhibo_id, "field 'tvZhiboId'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.imgFans = Utils.findRequiredViewAsType(source, R.id.img_fnas, "field 'imgFans'", ImageView.class);
    target.tvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.tv_place_order, "field 'tvPlaceOrder'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineDetailActivity target = this.target;
    // Clearing target before the fields makes any second call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so after unbind the detail callback or
    // the chat callback must not touch these views.
    target.imgBack = null;
    target.tvTitle = null;
    target.imageHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvAdept = null;
    target.tvJianJie = null;
    target.tvtvCommissionRate = null;
    target.tvTime = null;
    target.tvPlatform = null;
    target.tvZhibo = null;
    target.tvZhiboId = null;
    target.tvFansCount = null;
    target.imgFans = null;
    target.tvPlaceOrder = null;
    target.tvChat = null;
  }
}
