/*
 * Fills KunMingFragment's root layout and title fields from the given view by id when constructed,
 * and unbind sets both back to null. After the first unbind the target reference is null, so a
 * second call throws IllegalStateException.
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

public class KunMingFragment_ViewBinding implements Unbinder {
  private KunMingFragment target;

  @UiThread
  public KunMingFragment_ViewBinding(KunMingFragment target, View source) {
    this.target = target;

    // A missing view, or one of a different type, fails here, naming the field in the message.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.py_root, "field 'rel_root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KunMingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.title = null;
  }
}
