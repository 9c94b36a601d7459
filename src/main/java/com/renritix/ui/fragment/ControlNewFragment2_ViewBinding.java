/*
 * Binds the two views of ControlNewFragment2 from its layout and clears them again on unbind.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class ControlNewFragment2_ViewBinding implements Unbinder {
  private ControlNewFragment2 target;

  @UiThread
  public ControlNewFragment2_ViewBinding(ControlNewFragment2 target, View source) {
    this.target = target;

    // Each view must exist in source with the right type, or the lookup fails with the quoted
    // field name in its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlNewFragment2 target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_no_data = null;
  }
}
