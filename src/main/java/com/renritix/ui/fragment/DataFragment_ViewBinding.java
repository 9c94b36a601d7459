/*
 * Connects DataFragment to its layout. The constructor finds the sensor grid and the title bar by
 * id, requiring each to exist with the expected type, and unbind sets both fields back to null.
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

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_recycle, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
