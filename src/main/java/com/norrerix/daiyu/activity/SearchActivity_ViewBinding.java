/*
 * Connects eight views of a SearchActivity to its fields by id, including the input field and the
 * FlowLayout that holds the history chips. unbind nulls all eight so the activity stops
 * referencing them. The target field doubles as the cleared flag: unbind reads it, throws if it is
 * already null, and nulls it before clearing the views.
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

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.norrerix.daiyu.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, which only works once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The id img_back_search is bound to the field imgBack, while the other screens here bind the
    // id back to theirs.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_search, "field 'imgBack'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mShowBtnLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHome = null;
    target.rlSearch = null;
    target.imgBack = null;
    target.mFlowLayout = null;
    target.etContent = null;
    target.tvSelect = null;
    target.tvSearch = null;
    target.imgDel = null;
  }
}
