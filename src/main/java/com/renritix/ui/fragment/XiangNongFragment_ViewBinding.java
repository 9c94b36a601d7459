/*
 * Binds XiangNongFragment's rel_root and title fields to the views with matching ids in the source
 * view, and unbind resets both to null.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class XiangNongFragment_ViewBinding implements Unbinder {
  private XiangNongFragment target;

  @UiThread
  public XiangNongFragment_ViewBinding(XiangNongFragment target, View source) {
    this.target = target;

    // These lookups are required: binding throws if a view is absent or not of the expected type.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangNongFragment target = this.target;
    // The first unbind clears target, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
