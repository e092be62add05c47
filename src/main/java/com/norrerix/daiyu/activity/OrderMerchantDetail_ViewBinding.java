/*
 * Looks up the order detail screen's views by id, stores them in OrderMerchantDetail's fields, and
 * clears the same fields in unbind. Construction must happen after the activity's layout is in
 * place. A missing id or a wrong view class throws IllegalStateException and stops binding
 * partway, which leaves the later fields unset. The binder's reference to the activity is dropped
 * first in unbind, and unbind may run only once.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.view.MyCountDownTimerView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderMerchantDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private OrderMerchantDetail target;

  @UiThread
  public OrderMerchantDetail_ViewBinding(OrderMerchantDetail target) {
    // The decor view covers the whole window, including views outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMerchantDetail_ViewBinding(OrderMerchantDetail target, View source) {
    this.target = target;

    // The id is what must exist in the layout, and the field name appears only in the error text.
    // Several names differ from their ids, for example tvPerform comes from
    // tv_order_detail_perform and tvPrice from tv_order_detail_zong_price. Changing an id in the
    // layout needs the matching line here changed too.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The view must be a MyCountDownTimerView or a subclass in the layout, because it is cast to
    // this class.
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", MyCountDownTimerView.class);
    target.imgOrderDetailMore = Utils.findRequiredViewAsType(source, R.id.img_order_detail_more, "field 'imgOrderDetailMore'", ImageView.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_perform, "field 'tvPerform'", TextView.class);
    target.imgOrderState = Utils.findRequiredViewAsType(source, R.id.img_order_state, "field 'imgOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvMerchangtName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchangtName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Cast to the RoundedImageView library class, so a plain ImageView under this id would fail
    // the lookup.
    target.imgOrderHead = Utils.findRequiredViewAsType(source, R.id.img_order_head, "field 'imgOrderHead'", RoundedImageView.class);
    target.tvOnlineName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOnlineName'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_way, "field 'tvWay'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shop, "field 'tvShop'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_platform, "field 'tvPlatform'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_url, "field 'tvUrl'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_zong_price, "field 'tvPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_actual_price, "field 'tvActualPrice'", TextView.class);
    // layoutOnline, layoutPay, layoutAfter and layoutApplyFor are all cast to RelativeLayout.
    // Switching any of them to another container class in the layout means changing the class here
    // as well.
    target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layout_online, "field 'layoutOnline'", RelativeLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tvCreationTime'", TextView.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    target.layoutAfter = Utils.findRequiredViewAsType(source, R.id.layout_after, "field 'layoutAfter'", RelativeLayout.class);
    target.layoutApplyFor = Utils.findRequiredViewAsType(source, R.id.layout_apply_for, "field 'layoutApplyFor'", RelativeLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // Although the name has the rl prefix, this is cast to LinearLayout, so the element under
    // rl_layout_sell must be a LinearLayout.
    target.rlLayoutSell = Utils.findRequiredViewAsType(source, R.id.rl_layout_sell, "field 'rlLayoutSell'", LinearLayout.class);
    target.rlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom, "field 'rlLayoutBottom'", RelativeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    // mPrice and mPrice1 read tv_price and tv_price1; the error message quotes the field name, not
    // the id.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'mPrice1'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.tvCentreBill = Utils.findRequiredViewAsType(source, R.id.tv_centre_bill, "field 'tvCentreBill'", TextView.class);
    target.tvCentrePrice = Utils.findRequiredViewAsType(source, R.id.tv_centre_price, "field 'tvCentrePrice'", TextView.class);
    target.tvCentrePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_centre_price1, "field 'tvCentrePrice1'", TextView.class);
    target.tvAfterNumber = Utils.findRequiredViewAsType(source, R.id.tv_after_number, "field 'tvAfterNumber'", TextView.class);
    target.llLayoutComplain = Utils.findRequiredViewAsType(source, R.id.ll_layout_complain, "field 'llLayoutComplain'", LinearLayout.class);
    target.tvOrderSell = Utils.findRequiredViewAsType(source, R.id.tv_order_sell, "field 'tvOrderSell'", TextView.class);
    // Field llLayout1 reads id rl_layout1, and llLayoutRefund below reads rl_layout_refund; both
    // are cast to LinearLayout.
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_layout1, "field 'llLayout1'", LinearLayout.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_rate, "field 'tvRate'", TextView.class);
    target.llLayoutRefund = Utils.findRequiredViewAsType(source, R.id.rl_layout_refund, "field 'llLayoutRefund'", LinearLayout.class);
    target.layoutAfterTime = Utils.findRequiredViewAsType(source, R.id.layout_after_time, "field 'layoutAfterTime'", RelativeLayout.class);
    target.tvAftertime = Utils.findRequiredViewAsType(source, R.id.tv_after_time, "field 'tvAftertime'", TextView.class);
    // This is the last lookup. If any earlier lookup throws, this field and the rest stay null.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMerchantDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of silently
    // repeating.
    this.target = null;

    // Only assigns null to each field; no method is called on the views themselves.
    target.back = null;
    target.title = null;
    target.tvText = null;
    target.timerView = null;
    target.imgOrderDetailMore = null;
    target.tvPerform = null;
    target.imgOrderState = null;
    target.tvOrderState = null;
    target.tvMerchangtName = null;
    target.tvShopName = null;
    target.imgOrderHead = null;
    target.tvOnlineName = null;
    target.tvWay = null;
    target.tvShop = null;
    target.tvPlatform = null;
    target.tvGoodsName = null;
    target.tvUrl = null;
    target.tvPrice = null;
    target.tvActualPrice = null;
    target.layoutOnline = null;
    target.tvOrderId = null;
    target.tvCreationTime = null;
    target.layoutPay = null;
    target.layoutAfter = null;
    target.layoutApplyFor = null;
    target.tvChat = null;
    target.tvPayTime = null;
    target.rlLayoutSell = null;
    target.rlLayoutBottom = null;
    target.rlLayout = null;
    target.llLayout = null;
    target.tvBill = null;
    target.mPrice = null;
    target.mPrice1 = null;
    target.linearLayout = null;
    target.tvCentreBill = null;
    target.tvCentrePrice = null;
    target.tvCentrePrice1 = null;
    target.tvAfterNumber = null;
    target.llLayoutComplain = null;
    target.tvOrderSell = null;
    target.llLayout1 = null;
    target.tvApply = null;
    target.layoutTime = null;
    target.tvRate = null;
    target.llLayoutRefund = null;
    target.layoutAfterTime = null;
    target.tvAftertime = null;
    // The cleared list mirrors the bound list field for field, so adding a binding above needs a
    // matching line here.
    target.tvRemark = null;
  }
}
