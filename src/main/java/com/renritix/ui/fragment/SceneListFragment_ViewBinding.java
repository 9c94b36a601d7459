/*
 * Binds the scene list fragment's grid, empty view and refresh layout by id on creation and clears
 * them on unbind.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.renritix.R;

public class SceneListFragment_ViewBinding implements Unbinder {
  private SceneListFragment target;

  @UiThread
  public SceneListFragment_ViewBinding(SceneListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has a different type.
    target.rcv_scene = Utils.findRequiredViewAsType(source, R.id.rcv_scene, "field 'rcv_scene'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.smooth_layout = Utils.findRequiredViewAsType(source, R.id.smooth_layout, "field 'smooth_layout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListFragment target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_scene = null;
    target.ll_no_data = null;
    target.smooth_layout = null;
  }
}
