/*
 * Fills LxFragment's root layout and title fields from the layout by id when constructed, and sets
 * them to null in unbind. A missing view or a wrong type throws during construction.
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

public class LxFragment_ViewBinding implements Unbinder {
  private LxFragment target;

  @UiThread
  public LxFragment_ViewBinding(LxFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws IllegalStateException at the guard above.
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
