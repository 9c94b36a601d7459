/*
 * Assigns IrriChartAc's title, recycler view and two chart fields from a view tree, and nulls them
 * in unbind. The one-argument constructor uses the activity's decor view as the root. unbind
 * throws IllegalStateException if it runs a second time.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class IrriChartAc_ViewBinding implements Unbinder {
  private IrriChartAc target;

  @UiThread
  public IrriChartAc_ViewBinding(IrriChartAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IrriChartAc_ViewBinding(IrriChartAc target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different class, and the message
    // names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.recyclerViewFlu = Utils.findRequiredViewAsType(source, R.id.recycle_flu, "field 'recyclerViewFlu'", RecyclerView.class);
    target.mChartPh = Utils.findRequiredViewAsType(source, R.id.chart_ph, "field 'mChartPh'", LineChart.class);
    target.mChartEc = Utils.findRequiredViewAsType(source, R.id.chart_ec, "field 'mChartEc'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IrriChartAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.title = null;
    target.recyclerViewFlu = null;
    target.mChartPh = null;
    target.mChartEc = null;
  }
}
