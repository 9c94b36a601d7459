/*
 * Binds EnvironmentalFragment's @BindView fields to views in an inflated layout by id, and clears
 * those fields again in unbind.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class EnvironmentalFragment_ViewBinding implements Unbinder {
  private EnvironmentalFragment target;

  @UiThread
  public EnvironmentalFragment_ViewBinding(EnvironmentalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has the wrong type.
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentalFragment target = this.target;
    // Because target is set to null on the first call, a second unbind() throws; the view fields
    // are cleared so the fragment no longer refers to them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_head = null;
    target.recyclerView = null;
  }
}
