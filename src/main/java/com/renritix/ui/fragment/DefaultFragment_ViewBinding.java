/*
 * Connects DefaultFragment to its layout. The constructor finds the title bar and the field list
 * by id, requiring each to exist with the expected type, and unbind sets both fields back to null.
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

public class DefaultFragment_ViewBinding implements Unbinder {
  private DefaultFragment target;

  @UiThread
  public DefaultFragment_ViewBinding(DefaultFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.default_listview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
