/*
 * Assigns EquipmentAc's pager, title and indicator fields from a view tree, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view; the other
 * searches a given root.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.utils.DecoratorViewPager;
import com.renritix.utils.TabPageIndicator;
import com.renritix.view.LusTiHoodTitle;

public class EquipmentAc_ViewBinding implements Unbinder {
  private EquipmentAc target;

  @UiThread
  public EquipmentAc_ViewBinding(EquipmentAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentAc_ViewBinding(EquipmentAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted text names the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", DecoratorViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentAc target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.title = null;
    target.indicator = null;
  }
}
