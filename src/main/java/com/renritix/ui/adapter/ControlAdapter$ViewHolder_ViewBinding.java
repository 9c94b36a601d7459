/*
 * Binds the seven view fields of a ControlAdapter.ViewHolder to views found by id under a row's
 * root, and clears them again in unbind. The constructor fills each field with a required,
 * type-checked lookup. unbind can run only once, and after it runs the holder no longer references
 * its views.
 */
package com.renritix.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class ControlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ControlAdapter.ViewHolder target;

  @UiThread
  public ControlAdapter$ViewHolder_ViewBinding(ControlAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.imageType = Utils.findRequiredViewAsType(source, R.id.frag_control_bottom_item_image_type, "field 'imageType'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.frag_control_bottom_item_image_bg, "field 'imageBg'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.frag_control_bottom_item_name, "field 'txtName'", TextView.class);
    target.txtFiledName = Utils.findRequiredViewAsType(source, R.id.frag_control_bottom_item_filed_name, "field 'txtFiledName'", TextView.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.frag_control_bottom_item_timer_view, "field 'timerTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding itself stops holding the
    // holder.
    this.target = null;

    target.imageType = null;
    target.imageBg = null;
    target.txtName = null;
    target.txtFiledName = null;
    target.timerTextView = null;
    target.imageView = null;
    target.progressBar = null;
  }
}
