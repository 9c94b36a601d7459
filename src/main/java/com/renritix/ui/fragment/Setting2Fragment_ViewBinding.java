/*
 * Binds Setting2Fragment's title view and list by id, and nulls both on unbind; the list field
 * comes from the view with id expandablelistview.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class Setting2Fragment_ViewBinding implements Unbinder {
  private Setting2Fragment target;

  @UiThread
  public Setting2Fragment_ViewBinding(Setting2Fragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.main_fragment_title, "field 'title'", LusTiHoodTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting2Fragment target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
