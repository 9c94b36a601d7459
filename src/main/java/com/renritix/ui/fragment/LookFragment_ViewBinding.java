/*
 * Binds LookFragment's view fields to views looked up by id in a layout, and sends clicks on five
 * views to the fragment's one onViewClicked handler. The constructor finds each required view and
 * casts it to the field's widget type. If a view is missing or has the wrong type, Butter Knife
 * throws during binding, and the quoted description appears in the message. The clickable views
 * are also kept here so that unbind can detach their listeners. unbind works once: it clears the
 * target's fields and the listeners.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;

public class LookFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind sets it to null, which marks the bindings as cleared.
   */
  private LookFragment target;

  /**
   * This and the next four fields hold the click-wired views only so that unbind can remove their
   * listeners later.
   */
  private View view7f08025b;

  private View view7f08022a;

  private View view7f080036;

  private View view7f0801db;

  private View view7f080183;

  @UiThread
  public LookFragment_ViewBinding(final LookFragment target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, so a lookup failure says which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.crop_cycle, "field 'cropCycle' and method 'onViewClicked'");
    target.cropCycle = Utils.castView(view, R.id.crop_cycle, "field 'cropCycle'", TextView.class);
    view7f08025b = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must tell the sources apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_job_name, "field 'crop' and method 'onViewClicked'");
    target.crop = Utils.castView(view, R.id.detail_job_name, "field 'crop'", TextView.class);
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so one call does the lookup and the cast and keeps no
    // extra reference.
    target.valueX = Utils.findRequiredViewAsType(source, R.id.value_x, "field 'valueX'", EditText.class);
    target.valueY = Utils.findRequiredViewAsType(source, R.id.value_y, "field 'valueY'", EditText.class);
    target.valueZ = Utils.findRequiredViewAsType(source, R.id.value_z, "field 'valueZ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.look_ka, "field 'lookKa' and method 'onViewClicked'");
    target.lookKa = Utils.castView(view, R.id.look_ka, "field 'lookKa'", TextView.class);
    view7f080036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yulan = Utils.findRequiredViewAsType(source, R.id.yulan, "field 'yulan'", ImageView.class);
    target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
    target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // look_move and look_reset only receive listeners; the target has no field for them, so only
    // this binding holds them.
    view = Utils.findRequiredView(source, R.id.look_move, "method 'onViewClicked'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_reset, "method 'onViewClicked'");
    view7f080183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookFragment target = this.target;
    // A second unbind fails here, before it reaches the retained views, which were set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so that any later unbind call hits the guard above.
    this.target = null;

    target.cropCycle = null;
    target.crop = null;
    target.valueX = null;
    target.valueY = null;
    target.valueZ = null;
    target.lookKa = null;
    target.yulan = null;
    target.pb_load = null;
    target.tv_current_location = null;
    target.ll_layout = null;
    target.tv_no_data = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that captures the fragment.
    view7f08025b.setOnClickListener(null);
    view7f08025b = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f080183.setOnClickListener(null);
    view7f080183 = null;
  }
}
