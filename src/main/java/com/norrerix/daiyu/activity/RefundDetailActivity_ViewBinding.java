/*
 * Implements ButterKnife's Unbinder for RefundDetailActivity. The constructor looks up each bound
 * id in a root view and assigns the result straight into the activity's package-private fields,
 * and unbind clears those fields again. The one-argument constructor uses the window's decor view
 * as the root, so it only works after the activity's content view is set. Binding happens once in
 * the constructor and unbind may run once afterwards.
 */
package com.norrerix.daiyu.activity;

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

public class RefundDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between binding and unbind. Null afterwards marks the bindings as
     * cleared.
     */
    private RefundDetailActivity target;

    @UiThread
    public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from the layout or the view is not of the given class. The layout and these ids must
        // therefore stay in step with the @BindView annotations.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
        target.tvBackType = Utils.findRequiredViewAsType(source, R.id.tv_back_type, "field 'tvBackType'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
        target.layoutRl = Utils.findRequiredViewAsType(source, R.id.layout_rl, "field 'layoutRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundDetailActivity target = this.target;
        // A second unbind throws instead of silently repeating, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views once unbinding
        // has happened.
        target.back = null;
        target.title = null;
        target.tvChat = null;
        target.tvTime = null;
        target.tvOrderState = null;
        target.tvTotalPrice = null;
        target.tvWay = null;
        target.tvBackType = null;
        target.tvNickName = null;
        target.tvPlatform = null;
        target.tvShopName = null;
        target.tvNumber = null;
        target.tvOrderId = null;
        target.imgHead = null;
        target.layoutRl = null;
    }
}
