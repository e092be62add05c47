/*
 * Binds the ten annotated view fields of MerchantPIMActivity from a root view, by default the
 * window's decor view; unbind nulls them all and refuses a second call.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MerchantPIMActivity_ViewBinding implements Unbinder {
  private MerchantPIMActivity target;

  @UiThread
  public MerchantPIMActivity_ViewBinding(MerchantPIMActivity target) {
    // Uses the decor view as root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantPIMActivity_ViewBinding(MerchantPIMActivity target, View source) {
    this.target = target;

    // Each lookup passes the id, a field description for the error message and the expected class;
    // it throws if the view is absent or of another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_merchant, "field 'tvNickName'", TextView.class);
    target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianJie'", TextView.class);
    target.rcImage = Utils.findRequiredViewAsType(source, R.id.rc_image, "field 'rcImage'", RecyclerView.class);
    target.ivAddPath = Utils.findRequiredViewAsType(source, R.id.iv_add_path, "field 'ivAddPath'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imgHead'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantPIMActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvNickName = null;
    target.tvJianJie = null;
    target.rcImage = null;
    target.ivAddPath = null;
    target.tvShopName = null;
    target.tvId = null;
    target.tvPlatform = null;
    target.imgHead = null;
  }
}
