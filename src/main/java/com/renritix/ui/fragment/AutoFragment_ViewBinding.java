/*
 * Connects AutoFragment's annotated fields and its click method to the inflated layout. The
 * constructor looks up each view by id: three are assigned to fields, and two get debouncing
 * listeners that forward to onViewClicked. unbind undoes all of this once and throws on a second
 * call.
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
import com.renritix.view.LusTiHoodTitle;

public class AutoFragment_ViewBinding implements Unbinder {
  private AutoFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View view2131755249;

  private View view2131755252;

  @UiThread
  public AutoFragment_ViewBinding(final AutoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.main_fragment_title, "field 'title'", LusTiHoodTitle.class);
    target.sumWater = Utils.findRequiredViewAsType(source, R.id.auto_sum_water, "field 'sumWater'", TextView.class);
    target.sumCtr = Utils.findRequiredViewAsType(source, R.id.auto_sum_ctr, "field 'sumCtr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto_water_bg, "method 'onViewClicked'");
    view2131755249 = view;
    // DebouncingOnClickListener drops a click that comes in while a previous click is still being
    // dispatched, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_ctr_bg, "method 'onViewClicked'");
    view2131755252 = view;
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
    AutoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sumWater = null;
    target.sumCtr = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // classes after unbinding.
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
  }
}
