/*
 * Connects the six view fields of an EquipmentAdapter1.ViewHolder to its row layout for
 * ButterKnife. The constructor looks each view up in the source view and assigns it. unbind clears
 * the fields again so the holder stops referencing the views.
 */
package com.renritix.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class EquipmentAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private EquipmentAdapter1.ViewHolder target;

  @UiThread
  public EquipmentAdapter1$ViewHolder_ViewBinding(EquipmentAdapter1.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id, casts the view to the given class and fails with an
    // error naming the field, such as 'imageType', if the view is absent.
    target.imageType = Utils.findRequiredViewAsType(source, R.id.ac_equipment_item_type, "field 'imageType'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.ac_equipment_item_image_bg, "field 'imageBg'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.ac_equipment_item_name, "field 'txtName'", TextView.class);
    target.txtFiledName = Utils.findRequiredViewAsType(source, R.id.ac_equipment_item_filed_name, "field 'txtFiledName'", TextView.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.ac_equipment_item_view, "field 'timerTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentAdapter1.ViewHolder target = this.target;
    // A second call throws because target is cleared right after this check; @CallSuper requires
    // any override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageType = null;
    target.imageBg = null;
    target.txtName = null;
    target.txtFiledName = null;
    target.timerTextView = null;
    target.imageView = null;
  }
}
