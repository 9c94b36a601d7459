/*
 * Binds IrriDetailAc's title, its two lists and its two icon views, and wires both header rows to
 * the activity's click method through debouncing listeners. The header views are also kept in this
 * object so unbind can detach their listeners. unbind clears the activity fields, removes both
 * listeners and throws if it is called a second time.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class IrriDetailAc_ViewBinding implements Unbinder {
  private IrriDetailAc target;

  private View detailWaterLlView;

  private View detailModelLlView;

  @UiThread
  public IrriDetailAc_ViewBinding(IrriDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IrriDetailAc_ViewBinding(final IrriDetailAc target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycle_type, "field 'recyclerViewType'", RecyclerView.class);
    target.recyclerViewModel = Utils.findRequiredViewAsType(source, R.id.recycle_model, "field 'recyclerViewModel'", RecyclerView.class);
    target.modelIcon = Utils.findRequiredViewAsType(source, R.id.detail_model_icon, "field 'modelIcon'", TextView.class);
    target.waterIcon = Utils.findRequiredViewAsType(source, R.id.detail_water_icon, "field 'waterIcon'", TextView.class);
    // findRequiredView throws if the row is missing; the message names the click method the row
    // was meant for.
    view = Utils.findRequiredView(source, R.id.detail_water_ll, "method 'click'");
    detailWaterLlView = view;
    // DebouncingOnClickListener ignores further clicks on views using it until the re-enable
    // message it posts has run, so a quick double tap toggles a section only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same method, which tells them apart by view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_model_ll, "method 'click'");
    detailModelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IrriDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerViewType = null;
    target.recyclerViewModel = null;
    target.modelIcon = null;
    target.waterIcon = null;

    // The listeners are removed before the references are dropped, so the rows no longer hold
    // callbacks into the activity.
    detailWaterLlView.setOnClickListener(null);
    detailWaterLlView = null;
    detailModelLlView.setOnClickListener(null);
    detailModelLlView = null;
  }
}
