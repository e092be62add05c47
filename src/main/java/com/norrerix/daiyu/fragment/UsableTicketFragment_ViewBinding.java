/*
 * Binds the six view fields of UsableTicketFragment. The constructor finds each view by id in
 * source, checks its type and assigns it to the fragment, and unbind() clears those fields again.
 */
package com.norrerix.daiyu.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UsableTicketFragment_ViewBinding implements Unbinder {
  private UsableTicketFragment target;

  @UiThread
  public UsableTicketFragment_ViewBinding(UsableTicketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is of another class.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsableTicketFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once unbinding is done.
    target.rcList = null;
    target.mRefreshLayout = null;
    target.tvExplain = null;
    target.tvCount = null;
    target.layoutTop = null;
    target.layoutEmpty = null;
  }
}
