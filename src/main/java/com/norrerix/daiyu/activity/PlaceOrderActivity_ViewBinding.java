/*
 * Looks up twenty-two views of a PlaceOrderActivity by resource ID, stores them in the activity's
 * fields, and releases them again on unbind. The one-argument constructor passes the window's
 * decor view to the two-argument one as the search root, so the activity's content view must
 * already be set. Every lookup is required: a missing ID or a view of the wrong class makes the
 * lookup throw, naming the field in the message. unbind clears every field and can succeed only
 * once.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind, which sets it to null so that a second call can be detected.
   */
  private PlaceOrderActivity target;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // The decor view is the root of the whole window, so views from the activity's content layout
    // are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    this.target = target;

    // The quoted text names the target field, so a failure message shows which binding failed; the
    // class argument makes the lookup cast the found view to that type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.layoutCoupons = Utils.findRequiredViewAsType(source, R.id.layout_coupons, "field 'layoutCoupons'", RelativeLayout.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", RelativeLayout.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", RelativeLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvShopPlatform = Utils.findRequiredViewAsType(source, R.id.tv_shop_platform, "field 'tvShopPlatform'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.etGoodsUrl = Utils.findRequiredViewAsType(source, R.id.et_goods_url, "field 'etGoodsUrl'", EditText.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first, so the view fields can still be nulled after
    // this.target is reset.
    PlaceOrderActivity target = this.target;
    // A repeated call throws instead of silently returning, because the first call already cleared
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not kept alive
    // through the activity.
    target.imgBack = null;
    target.layoutCoupons = null;
    target.layoutStartTime = null;
    target.layoutEndTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvWay = null;
    target.tvPlatform = null;
    target.tvNickname = null;
    target.tvShopPlatform = null;
    target.tvCommission = null;
    target.imgHead = null;
    target.etCount = null;
    target.tvCount = null;
    target.etGoodsPrice = null;
    target.tvTotalPrice = null;
    target.tvActualPayment = null;
    target.etGoodsName = null;
    target.etGoodsUrl = null;
    target.tvPerform = null;
    target.rlLayout = null;
    target.tvCoupons = null;
  }
}
