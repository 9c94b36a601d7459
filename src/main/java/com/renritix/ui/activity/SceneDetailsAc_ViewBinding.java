/*
 * Connects the five @BindView fields of SceneDetailsAc to the views found by id in a view tree,
 * and sets them back to null on unbind. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be set for the lookups to succeed.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class SceneDetailsAc_ViewBinding implements Unbinder {
  private SceneDetailsAc target;

  @UiThread
  public SceneDetailsAc_ViewBinding(SceneDetailsAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDetailsAc_ViewBinding(SceneDetailsAc target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws
    // IllegalStateException that names the field.
    target.rcv_result = Utils.findRequiredViewAsType(source, R.id.rcv_result, "field 'rcv_result'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_option_1 = Utils.findRequiredViewAsType(source, R.id.tv_option_1, "field 'tv_option_1'", TextView.class);
    target.rcv_option = Utils.findRequiredViewAsType(source, R.id.rcv_option, "field 'rcv_option'", RecyclerView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDetailsAc target = this.target;
    // After the first unbind, target is null, so any further call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so that no reference to the views is kept.
    target.rcv_result = null;
    target.tv_title = null;
    target.tv_option_1 = null;
    target.rcv_option = null;
    target.ll_layout = null;
  }
}
