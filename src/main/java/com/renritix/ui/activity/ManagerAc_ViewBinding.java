/*
 * Connects ManagerAc's recycler view and title bar to the views of a given view tree, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * tree.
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

public class ManagerAc_ViewBinding implements Unbinder {
  private ManagerAc target;

  @UiThread
  public ManagerAc_ViewBinding(ManagerAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerAc_ViewBinding(ManagerAc target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, naming the field, if the id is absent or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ac_manager_recycle, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ac_manager_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAc target = this.target;
    // A second unbind fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
