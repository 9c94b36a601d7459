/*
 * Attaches CMZHFragment's root layout and title view to the layout by id in the constructor and
 * nulls them in unbind. No listeners are set here, because the fragment adds its own while walking
 * rel_root.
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

public class CMZHFragment_ViewBinding implements Unbinder {
  private CMZHFragment target;

  @UiThread
  public CMZHFragment_ViewBinding(CMZHFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RelativeLayout.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMZHFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
