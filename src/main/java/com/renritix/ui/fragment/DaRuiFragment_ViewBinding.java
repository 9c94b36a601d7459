/*
 * Connects DaRuiFragment to its layout. The constructor finds the root layout and the title bar by
 * id, requiring each to exist with the expected type, and unbind clears both fields again.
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

public class DaRuiFragment_ViewBinding implements Unbinder {
  private DaRuiFragment target;

  @UiThread
  public DaRuiFragment_ViewBinding(DaRuiFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRuiFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
