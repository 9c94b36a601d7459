/*
 * Binds YinsiAc's title field to the view with id ac_manager_title, and clears it on unbind. The
 * lookup fails with an exception if the view is missing or is not a LusTiHoodTitle.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class YinsiAc_ViewBinding implements Unbinder {
  private YinsiAc target;

  @UiThread
  public YinsiAc_ViewBinding(YinsiAc target) {
    // The window's decor view is the root for the lookup when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinsiAc_ViewBinding(YinsiAc target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ac_manager_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinsiAc target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
