/*
 * Looks up the activity's recycler view and title view by id and stores them in its fields; unbind
 * clears both. The one-argument constructor searches the window's decor view.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class AllVideoListAc_ViewBinding implements Unbinder {
  private AllVideoListAc target;

  @UiThread
  public AllVideoListAc_ViewBinding(AllVideoListAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVideoListAc_ViewBinding(AllVideoListAc target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ac_manager_recycle, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ac_manager_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVideoListAc target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
