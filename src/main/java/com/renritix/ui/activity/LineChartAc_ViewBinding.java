/*
 * Assigns the four view fields of LineChartAc from a layout, throwing if any id is absent or has
 * another type, and clears them in unbind. No listeners are attached, so unbind only nulls fields.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

/**
 * Binds the title, the sensor name, the chart and the recent-values list of LineChartAc.
 */
public class LineChartAc_ViewBinding implements Unbinder {
  private LineChartAc target;

  @UiThread
  public LineChartAc_ViewBinding(LineChartAc target) {
    // Uses the decor view, so the activity's content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineChartAc_ViewBinding(LineChartAc target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ac_line_chart_title, "field 'title'", LusTiHoodTitle.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.ac_line_chart_name, "field 'txtName'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.ac_line_chart, "field 'mChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ac_line_chart_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartAc target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtName = null;
    target.mChart = null;
    target.recyclerView = null;
  }
}
