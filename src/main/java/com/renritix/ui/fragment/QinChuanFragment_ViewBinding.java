/*
 * Binds a QinChuanFragment's root layout and title bar to the views py_root and
 * frag_shishi_data_title, and unbind clears both fields.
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

public class QinChuanFragment_ViewBinding implements Unbinder {
  private QinChuanFragment target;

  @UiThread
  public QinChuanFragment_ViewBinding(QinChuanFragment target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the view is missing or of another type.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QinChuanFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
