/*
 * Binds RiXinFragment's root layout and title view from the inflated layout. It throws if either
 * id is missing or has the wrong type.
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

public class RiXinFragment_ViewBinding implements Unbinder {
  private RiXinFragment target;

  @UiThread
  public RiXinFragment_ViewBinding(RiXinFragment target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiXinFragment target = this.target;
    // unbind works only once. It clears the target first, so a second call throws, and it then
    // nulls both view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
