/*
 * Binds OnLineActivity's view fields to the views in its layout by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind may run
 * only once and leaves the activity holding no view references.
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

public class OnLineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as already cleared.
   */
  private OnLineActivity target;

  @UiThread
  public OnLineActivity_ViewBinding(OnLineActivity target) {
    // Uses the decor view so the lookup covers the whole window content, including the refresh
    // layout and the search header.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineActivity_ViewBinding(OnLineActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'imgSearch'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.layoutMerchant = Utils.findRequiredViewAsType(source, R.id.layout_merchant, "field 'layoutMerchant'", RelativeLayout.class);
    target.rlSearchList = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rlSearchList'", RelativeLayout.class);
    target.imgSearchBack = Utils.findRequiredViewAsType(source, R.id.img_back_search_list, "field 'imgSearchBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content_list, "field 'etContent'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in OnLineActivity that still runs, such as a network callback, must not use
    // these fields.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutSearch = null;
    target.layoutMerchant = null;
    target.rlSearchList = null;
    target.imgSearchBack = null;
    target.etContent = null;
    target.layout = null;
  }
}
