package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.utils.listview.MyListView;

/**
 * Binds EquipmentFragment2's list. The lookup throws if the id is missing or the view is not a
 * MyListView.
 */
public class EquipmentFragment2_ViewBinding implements Unbinder {
  private EquipmentFragment2 target;

  @UiThread
  public EquipmentFragment2_ViewBinding(EquipmentFragment2 target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
