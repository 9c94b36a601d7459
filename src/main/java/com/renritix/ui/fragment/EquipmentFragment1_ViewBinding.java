package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

/**
 * Binds EquipmentFragment1's list. The lookup throws if the id is missing or the view is not a
 * ListView.
 */
public class EquipmentFragment1_ViewBinding implements Unbinder {
  private EquipmentFragment1 target;

  @UiThread
  public EquipmentFragment1_ViewBinding(EquipmentFragment1 target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
