/*
 * Looks up the two required views of HuiZhanFragment by id and assigns them to its fields; unbind
 * clears both fields again.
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

public class HuiZhanFragment_ViewBinding implements Unbinder {
  private HuiZhanFragment target;

  @UiThread
  public HuiZhanFragment_ViewBinding(HuiZhanFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiZhanFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
