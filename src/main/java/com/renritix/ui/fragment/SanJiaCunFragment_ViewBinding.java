/*
 * Binds SanJiaCunFragment's root layout and title view from its inflated layout. Each lookup
 * throws if the id is absent or the view has another type.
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

public class SanJiaCunFragment_ViewBinding implements Unbinder {
  private SanJiaCunFragment target;

  @UiThread
  public SanJiaCunFragment_ViewBinding(SanJiaCunFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SanJiaCunFragment target = this.target;
    // A second unbind throws, because the target reference is cleared before the two view fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
