/*
 * Connects the five @BindView fields of SceneDetailsNewAc to the views found by id in a view tree,
 * and nulls them on unbind. The ids match those bound for SceneDetailsAc, because both screens use
 * the same layout. The one-argument constructor looks them up in the activity window's decor view.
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

public class SceneDetailsNewAc_ViewBinding implements Unbinder {
  private SceneDetailsNewAc target;

  @UiThread
  public SceneDetailsNewAc_ViewBinding(SceneDetailsNewAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDetailsNewAc_ViewBinding(SceneDetailsNewAc target, View source) {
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
    SceneDetailsNewAc target = this.target;
    // After the first unbind, target is null, so any later call throws instead of clearing twice.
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
