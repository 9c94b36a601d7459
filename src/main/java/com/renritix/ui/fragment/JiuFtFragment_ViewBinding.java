/*
 * Assigns JiuFtFragment's root layout and title bar by id, using findRequiredViewAsType, which
 * throws if a view is absent or has the wrong type. unbind clears the target and both fields, and
 * a repeated call throws IllegalStateException.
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

public class JiuFtFragment_ViewBinding implements Unbinder {
  private JiuFtFragment target;

  @UiThread
  public JiuFtFragment_ViewBinding(JiuFtFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiuFtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
