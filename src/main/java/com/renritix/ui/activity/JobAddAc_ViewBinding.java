/*
 * Wires the views of a JobAddAc layout into the activity's fields when constructed, and releases
 * them in unbind. Plain views are found and type-checked in one call. Each of the five clickable
 * views is found, cast, kept in a field and given a listener that passes the tapped view to click,
 * so click must tell them apart by the view it receives. unbind may run only once, after
 * construction, and it nulls every field the constructor set.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

/**
 * Binds the JobAddAc views and routes taps on add, delete, start time, end time and way to
 * JobAddAc.click. The clickable views are kept in fields so unbind can detach their listeners.
 */
public class JobAddAc_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private JobAddAc target;

  private View viewJobAdd;

  private View viewJobDelete;

  private View viewStartT;

  private View viewEndT;

  private View viewJobWay;

  @UiThread
  public JobAddAc_ViewBinding(JobAddAc target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobAddAc_ViewBinding(final JobAddAc target, View source) {
    this.target = target;

    // Reused for each clickable view: it is kept in a local long enough to cast it, store it and
    // attach its listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'keyboard'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.job_add, "field 'jobAdd' and method 'click'");
    target.jobAdd = Utils.castView(view, R.id.job_add, "field 'jobAdd'", TextView.class);
    viewJobAdd = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_delete, "field 'jobDelete' and method 'click'");
    target.jobDelete = Utils.castView(view, R.id.job_delete, "field 'jobDelete'", TextView.class);
    viewJobDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These lists and the text fields below get no listeners; they only fill activity fields.
    target.waterList = Utils.findRequiredViewAsType(source, R.id.controller_water_list, "field 'waterList'", RecyclerView.class);
    target.drillList = Utils.findRequiredViewAsType(source, R.id.controller_drill_list, "field 'drillList'", RecyclerView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.addJob_name, "field 'jobName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addJob_startT, "field 'startT' and method 'click'");
    target.startT = Utils.castView(view, R.id.addJob_startT, "field 'startT'", TextView.class);
    viewStartT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addJob_endT, "field 'endT' and method 'click'");
    target.endT = Utils.castView(view, R.id.addJob_endT, "field 'endT'", TextView.class);
    viewEndT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addJob_way, "field 'jobWay' and method 'click'");
    target.jobWay = Utils.castView(view, R.id.addJob_way, "field 'jobWay'", TextView.class);
    viewJobWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gapTime = Utils.findRequiredViewAsType(source, R.id.addJob_jiange, "field 'gapTime'", EditText.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.addJob_run, "field 'runTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAddAc target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views of a layout that is going away.
    target.title = null;
    target.btnLl = null;
    target.keyboard = null;
    target.jobAdd = null;
    target.jobDelete = null;
    target.waterList = null;
    target.drillList = null;
    target.jobName = null;
    target.startT = null;
    target.endT = null;
    target.jobWay = null;
    target.gapTime = null;
    target.runTime = null;

    // Listeners are detached because the anonymous listeners hold the activity.
    viewJobAdd.setOnClickListener(null);
    // All five views were set by the constructor, so they are non-null on the single allowed
    // unbind.
    viewJobAdd = null;
    viewJobDelete.setOnClickListener(null);
    viewJobDelete = null;
    viewStartT.setOnClickListener(null);
    viewStartT = null;
    viewEndT.setOnClickListener(null);
    viewEndT = null;
    viewJobWay.setOnClickListener(null);
    viewJobWay = null;
  }
}
