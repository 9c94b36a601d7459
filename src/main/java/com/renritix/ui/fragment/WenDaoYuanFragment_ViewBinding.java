/*
 * Binds WenDaoYuanFragment's rel_root and title fields to the views with those ids in the source
 * view, and unbind sets both fields back to null.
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

public class WenDaoYuanFragment_ViewBinding implements Unbinder {
  private WenDaoYuanFragment target;

  @UiThread
  public WenDaoYuanFragment_ViewBinding(WenDaoYuanFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing view, or one of the wrong type, makes binding throw.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenDaoYuanFragment target = this.target;
    // Since the first unbind clears target, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
