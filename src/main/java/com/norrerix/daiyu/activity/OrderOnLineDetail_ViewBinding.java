/*
 * Looks up the views of an order-detail screen and stores them into fields of an OrderOnLineDetail
 * activity, then clears those fields again on request. The constructor resolves each view ID in a
 * given view tree, checks its type and assigns it to the matching field on the target. unbind()
 * nulls every one of those fields and drops the stored target. The two must be used in that order:
 * bind after the layout holding all these IDs is in place, and unbind at most once per binding.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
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

public class OrderOnLineDetail_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind() checks this field to detect a binding that
     * has already been released, so it is non-null from construction until the first unbind()
     * call.
     */
    private OrderOnLineDetail target;

    /**
     * Binds against the activity's own window by searching its decor view, the root of the whole
     * window hierarchy. The layout must already be set on the activity, or the first required
     * lookup fails.
     */
    @UiThread
    public OrderOnLineDetail_ViewBinding(OrderOnLineDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the target's fields from any view tree, which allows a root other than the decor view.
     * Each lookup below is required, so one missing ID or mismatched type aborts the constructor
     * partway, leaving earlier fields assigned and later ones untouched.
     */
    @UiThread
    public OrderOnLineDetail_ViewBinding(OrderOnLineDetail target, View source) {
        this.target = target;

        // Each call finds the view by ID under source and casts it to the given class; the quoted
        // text names the field in the exception thrown when the view is absent or of another type,
        // so it must match the field name for errors to point at the right place.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // The timer is bound as the custom MyCountDownTimerView class, so the layout must declare
        // that exact type at this ID, not a plain view.
        target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", MyCountDownTimerView.class);
        target.imgOrderDetailMore = Utils.findRequiredViewAsType(source, R.id.img_order_detail_more, "field 'imgOrderDetailMore'", ImageView.class);
        target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_perform, "field 'tvPerform'", TextView.class);
        target.imgOrderState = Utils.findRequiredViewAsType(source, R.id.img_order_state, "field 'imgOrderState'", ImageView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        // tvMerchangtName (tv_merchant_name) and tvMerchantName (tv_order_detail_name, below) are
        // separate fields bound to different IDs, so changing one leaves the other untouched.
        target.tvMerchangtName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchangtName'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // RoundedImageView comes from the makeramen library, so the layout element at this ID must
        // be that class.
        target.imgOrderHead = Utils.findRequiredViewAsType(source, R.id.img_order_head, "field 'imgOrderHead'", RoundedImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvMerchantName'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shop, "field 'tvShop'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_platform, "field 'tvPlatform'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goodsName, "field 'tvGoodsName'", TextView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_url, "field 'tvUrl'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_zong_price, "field 'tvPrice'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_actual_price, "field 'tvActualPrice'", TextView.class);
        target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layout_online, "field 'layoutOnline'", RelativeLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
        target.tvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tvCreationTime'", TextView.class);
        target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
        target.layoutAfter = Utils.findRequiredViewAsType(source, R.id.layout_after, "field 'layoutAfter'", RelativeLayout.class);
        target.layoutApplyFor = Utils.findRequiredViewAsType(source, R.id.layout_apply_for, "field 'layoutApplyFor'", RelativeLayout.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        // The rl_ prefix here and on several IDs below does not signal the view class: this one is
        // checked as a LinearLayout, and rlLayoutBottom next as a RelativeLayout. The declared
        // class in the layout is what must match.
        target.rlLayoutSell = Utils.findRequiredViewAsType(source, R.id.rl_layout_sell, "field 'rlLayoutSell'", LinearLayout.class);
        target.rlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom, "field 'rlLayoutBottom'", RelativeLayout.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        target.mPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'mPrice1'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
        target.tvCentreBill = Utils.findRequiredViewAsType(source, R.id.tv_centre_bill, "field 'tvCentreBill'", TextView.class);
        target.tvCentrePrice = Utils.findRequiredViewAsType(source, R.id.tv_centre_price, "field 'tvCentrePrice'", TextView.class);
        target.tvCentrePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_centre_price1, "field 'tvCentrePrice1'", TextView.class);
        target.tvAfterNumber = Utils.findRequiredViewAsType(source, R.id.tv_after_number, "field 'tvAfterNumber'", TextView.class);
        // Field llLayout1 is filled from ID rl_layout1, so a search by field name finds a
        // different ID string.
        target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_layout1, "field 'llLayout1'", LinearLayout.class);
        target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'tvRemark'", TextView.class);
        target.llBtLayout = Utils.findRequiredViewAsType(source, R.id.ll_bt_layout, "field 'llBtLayout'", LinearLayout.class);
        // etCount is the only EditText bound here; it is cleared with the rest on unbind, so any
        // text listener added elsewhere must not rely on the field after that.
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.llLayoutRefuse = Utils.findRequiredViewAsType(source, R.id.rl_layout_refuse, "field 'llLayoutRefuse'", LinearLayout.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_rate, "field 'tvRate'", TextView.class);
        target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
        target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
        target.llLayoutRefund = Utils.findRequiredViewAsType(source, R.id.rl_layout_refund, "field 'llLayoutRefund'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderOnLineDetail target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing, so
        // each binding can be released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields so the null check above sees a released
        // binding on any later call.
        this.target = null;

        // Every field assigned in the constructor is nulled here in the same order; a field added
        // to the constructor must also be added to this list, or the activity keeps a reference to
        // that view after unbind.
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
        target.tvMerchantName = null;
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
        target.llLayout1 = null;
        target.tvApply = null;
        target.layoutTime = null;
        target.tvRemark = null;
        target.llBtLayout = null;
        target.etCount = null;
        target.llLayoutRefuse = null;
        target.tvRate = null;
        target.layoutRefund = null;
        target.tvRefundPrice = null;
        target.llLayoutRefund = null;
    }
}
