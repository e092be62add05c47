/*
 * Connects DealingSlipActivity's five annotated fields to views found by id under a root view.
 * Each lookup is required and cast to the field's declared type. That includes the
 * SmartRefreshLayout and the RecyclerView that the activity sets up in initView. unbind() clears
 * all five fields and the activity reference, and a second call throws.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealingSlipActivity_ViewBinding implements Unbinder {
  private DealingSlipActivity target;

  @UiThread
  public DealingSlipActivity_ViewBinding(DealingSlipActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealingSlipActivity_ViewBinding(DealingSlipActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The layout's refreshLayout view must be a SmartRefreshLayout, because the cast to the
    // declared type fails otherwise.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealingSlipActivity target = this.target;
    // The guard makes unbind() single-use: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutEmpty = null;
  }
}
