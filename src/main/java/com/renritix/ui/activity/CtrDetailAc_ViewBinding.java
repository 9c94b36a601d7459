/*
 * Binds the detail screen's views into the activity's fields by id and wires the close/open button
 * to the activity's click method. Each lookup throws if a view with that id and type is missing,
 * so a layout that lacks one fails at bind time. unbind clears every field, detaches the button
 * listener and throws if called twice.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class CtrDetailAc_ViewBinding implements Unbinder {
  private CtrDetailAc target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view2131296440;

  @UiThread
  public CtrDetailAc_ViewBinding(CtrDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CtrDetailAc_ViewBinding(final CtrDetailAc target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.recyclerViewJob = Utils.findRequiredViewAsType(source, R.id.recycle_type, "field 'recyclerViewJob'", ListView.class);
    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycle_model, "field 'recyclerViewResult'", ListView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.detail_status_icon, "field 'statusIcon'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.detail_status_txt, "field 'statusTxt'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.detail_job_name, "field 'jobName'", TextView.class);
    target.cropName = Utils.findRequiredViewAsType(source, R.id.detail_drill_name, "field 'cropName'", TextView.class);
    target.cropCycle = Utils.findRequiredViewAsType(source, R.id.detail_water_time, "field 'cropCycle'", TextView.class);
    target.zLocation = Utils.findRequiredViewAsType(source, R.id.detail_main_flu, "field 'zLocation'", TextView.class);
    // The button is found once, cast for the closeOpen field, and reused for the listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_close_open, "field 'closeOpen' and method 'click'");
    target.closeOpen = Utils.castView(view, R.id.btn_close_open, "field 'closeOpen'", TextView.class);
    view2131296440 = view;
    // The debouncing listener drops clicks that arrive before it re-enables after the current one,
    // so a quick double tap sends one status change, then forwards the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.yin2 = Utils.findRequiredViewAsType(source, R.id.ctr_yin2, "field 'yin2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerViewJob = null;
    target.recyclerViewResult = null;
    target.statusIcon = null;
    target.statusTxt = null;
    target.jobName = null;
    target.cropName = null;
    target.cropCycle = null;
    target.zLocation = null;
    target.closeOpen = null;
    target.yin2 = null;

    // Detaching the listener drops its reference to the activity before the saved view is cleared.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
