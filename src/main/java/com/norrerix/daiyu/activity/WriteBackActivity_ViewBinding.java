/*
 * Butter Knife binding for WriteBackActivity: it finds six views under a source view by id and
 * stores them in the activity's fields, and unbind clears the same six fields. The default source
 * is the window's decor view, so the content view must already be set.
 */
package com.norrerix.daiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrerix.daiyu.R;

public class WriteBackActivity_ViewBinding implements Unbinder {
  private WriteBackActivity target;

  @UiThread
  public WriteBackActivity_ViewBinding(WriteBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteBackActivity_ViewBinding(WriteBackActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw, with the quoted field name in the
    // message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rcImage = Utils.findRequiredViewAsType(source, R.id.rc_image, "field 'rcImage'", RecyclerView.class);
    target.ivAddPath = Utils.findRequiredViewAsType(source, R.id.iv_add_path, "field 'ivAddPath'", ImageView.class);
    target.tvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'tvPerform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above reject any later unbind call.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.rcImage = null;
    target.ivAddPath = null;
    target.tvPerform = null;
  }
}
