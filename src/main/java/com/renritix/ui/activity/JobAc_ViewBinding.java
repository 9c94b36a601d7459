/*
 * Connects JobAc's title, job list and refresh layout fields to views found by id under a root
 * view, and clears them again in unbind. No click listeners are set here.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class JobAc_ViewBinding implements Unbinder {
  private JobAc target;

  @UiThread
  public JobAc_ViewBinding(JobAc target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobAc_ViewBinding(JobAc target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.job_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAc target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
