/*
 * Binds SuZhouFragment's rel_root and title fields to the views py_root and frag_shishi_data_title
 * in the given root, and nulls them on unbind.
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

public class SuZhouFragment_ViewBinding implements Unbinder {
  private SuZhouFragment target;

  /**
   * Throws with the field's name if either id is absent from source or the view has the wrong
   * type.
   */
  @UiThread
  public SuZhouFragment_ViewBinding(SuZhouFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  /**
   * Clears target first, so any later call finds it null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SuZhouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
