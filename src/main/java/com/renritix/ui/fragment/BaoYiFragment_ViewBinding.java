/*
 * Binds BaoYiFragment's root layout and title view, found by id when the binding is constructed,
 * and sets both fields back to null in unbind. No click methods are bound, because the fragment
 * attaches its own listeners by walking the root layout.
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

public class BaoYiFragment_ViewBinding implements Unbinder {
  private BaoYiFragment target;

  @UiThread
  public BaoYiFragment_ViewBinding(BaoYiFragment target, View source) {
    this.target = target;

    // The lookup throws if py_root is missing from source or is not a RelativeLayout.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoYiFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
