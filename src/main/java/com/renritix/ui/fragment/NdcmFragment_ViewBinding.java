/*
 * Finds the two views that NdcmFragment marks with @BindView in the inflated layout and stores
 * them in its fields, then nulls them again on unbind.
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

public class NdcmFragment_ViewBinding implements Unbinder {
  private NdcmFragment target;

  @UiThread
  public NdcmFragment_ViewBinding(NdcmFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NdcmFragment target = this.target;
    // Unbinding is one-shot: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
