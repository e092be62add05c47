/*
 * Wires eleven MerchantActivity fields, covering a RecyclerView, a SmartRefreshLayout, several
 * RelativeLayouts, an EditText and image views, and clears every one of them on unbind.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * Binds MerchantActivity's fields to views in its layout (activity_online_merchant, shared with
 * OnLineActivity); each lookup throws if the id is missing or has the wrong type.
 */
public class MerchantActivity_ViewBinding implements Unbinder {
  private MerchantActivity target;

  @UiThread
  public MerchantActivity_ViewBinding(MerchantActivity target) {
    // The activity form searches its window's decor view, so call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantActivity_ViewBinding(MerchantActivity target, View source) {
    this.target = target;

    // Every lookup is required: a layout that lacks any of these ids fails here at bind time, not
    // later through a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'imgSearch'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mRefreshLayout is looked up as SmartRefreshLayout itself, so the activity gets that
    // library's type directly.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'layout'", RelativeLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    // These ids carry a _list suffix (img_back_search_list, et_content_list) and differ from back,
    // so they resolve to different views from imgBack.
    target.imgSearchBack = Utils.findRequiredViewAsType(source, R.id.img_back_search_list, "field 'imgSearchBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content_list, "field 'etContent'", EditText.class);
    target.rlSearchList = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rlSearchList'", RelativeLayout.class);
    target.layoutMerchant = Utils.findRequiredViewAsType(source, R.id.layout_merchant, "field 'layoutMerchant'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields turns a second unbind into the exception
    // above rather than a silent repeat.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout = null;
    target.layoutSearch = null;
    target.imgSearchBack = null;
    target.etContent = null;
    target.rlSearchList = null;
    target.layoutMerchant = null;
  }
}
