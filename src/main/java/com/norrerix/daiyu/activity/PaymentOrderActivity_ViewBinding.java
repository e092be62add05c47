/*
 * Uses ButterKnife to fill PaymentOrderActivity's view fields and clear them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup throws, naming the field, when the id is absent or the view is of
 * another class. unbind() nulls all nine fields and the target, and throws on a second call.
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
import com.norrerix.daiyu.view.MyCountDownTimerView;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null marks an already cleared binding.
   */
  private PaymentOrderActivity target;

  @UiThread
  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imgZFB = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZFB'", ImageView.class);
    target.imgWX = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWX'", ImageView.class);
    target.imgWallet = Utils.findRequiredViewAsType(source, R.id.img_wallet, "field 'imgWallet'", ImageView.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
    target.tvNickNameUserId = Utils.findRequiredViewAsType(source, R.id.tv_nickname_userId, "field 'tvNickNameUserId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This view must be a MyCountDownTimerView, since payInfo calls its addTime and start.
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", MyCountDownTimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgZFB = null;
    target.imgWX = null;
    target.imgWallet = null;
    target.tvPerform = null;
    target.tvNickNameUserId = null;
    target.tvMoney = null;
    target.timerView = null;
  }
}
