/*
 * Binds WanHeFragment's rel_root and title fields to the views with matching ids inside the given
 * source view, and sets them back to null in unbind.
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

public class WanHeFragment_ViewBinding implements Unbinder {
  private WanHeFragment target;

  @UiThread
  public WanHeFragment_ViewBinding(WanHeFragment target, View source) {
    this.target = target;

    // These are required lookups: if a view is missing or has the wrong type, binding throws.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanHeFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
