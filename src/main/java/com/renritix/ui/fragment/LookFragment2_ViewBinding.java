/*
 * Binds the fragment's views for the view-binding library. The constructor looks up each required
 * view by id, stores six of them as fragment fields, and routes clicks on all eight to
 * onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;

public class LookFragment2_ViewBinding implements Unbinder {
  private LookFragment2 target;

  /**
   * References to the clicked views are kept so unbind can remove each listener later.
   */
  private View cropCycleView;
  private View detailJobNameView;
  private View valueXView;
  private View valueYView;
  private View valueZView;
  private View lookKaView;

  /**
   * Move and reset are click targets only. The fragment holds no fields for them.
   */
  private View lookMoveView;

  private View lookResetView;

  @UiThread
  public LookFragment2_ViewBinding(final LookFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.crop_cycle, "field 'cropCycle' and method 'onViewClicked'");
    // castView checks that the view is a TextView before it is assigned to the fragment's field.
    target.cropCycle = Utils.castView(view, R.id.crop_cycle, "field 'cropCycle'", TextView.class);
    cropCycleView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier bound click is still
    // being handled. This works alongside the fragment's own five-second guard on command buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_job_name, "field 'crop' and method 'onViewClicked'");
    target.crop = Utils.castView(view, R.id.detail_job_name, "field 'crop'", TextView.class);
    detailJobNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_x, "field 'valueX' and method 'onViewClicked'");
    target.valueX = Utils.castView(view, R.id.value_x, "field 'valueX'", TextView.class);
    valueXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_y, "field 'valueY' and method 'onViewClicked'");
    target.valueY = Utils.castView(view, R.id.value_y, "field 'valueY'", TextView.class);
    valueYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_z, "field 'valueZ' and method 'onViewClicked'");
    target.valueZ = Utils.castView(view, R.id.value_z, "field 'valueZ'", TextView.class);
    valueZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_ka, "field 'lookKa' and method 'onViewClicked'");
    target.lookKa = Utils.castView(view, R.id.look_ka, "field 'lookKa'", TextView.class);
    lookKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_move, "method 'onViewClicked'");
    lookMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_reset, "method 'onViewClicked'");
    lookResetView = view;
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
    LookFragment2 target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are set to null so the fragment holds no views after its layout goes
    // away.
    target.cropCycle = null;
    target.crop = null;
    target.valueX = null;
    target.valueY = null;
    target.valueZ = null;
    target.lookKa = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the fragment.
    cropCycleView.setOnClickListener(null);
    cropCycleView = null;
    detailJobNameView.setOnClickListener(null);
    detailJobNameView = null;
    valueXView.setOnClickListener(null);
    valueXView = null;
    valueYView.setOnClickListener(null);
    valueYView = null;
    valueZView.setOnClickListener(null);
    valueZView = null;
    lookKaView.setOnClickListener(null);
    lookKaView = null;

    lookMoveView.setOnClickListener(null);
    lookMoveView = null;

    lookResetView.setOnClickListener(null);
    lookResetView = null;
  }
}
