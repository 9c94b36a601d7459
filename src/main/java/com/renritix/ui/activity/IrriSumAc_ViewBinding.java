/*
 * Connects IrriSumAc's annotated fields and its tab click handler to the views of its layout. The
 * constructor looks up each view by id under a root view and stores it in the activity's fields.
 * It also sets debounced click listeners on both tab containers, and these call onViewClicked.
 * unbind reverses this: it nulls the fields and detaches the listeners, and it can run only once.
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

public class IrriSumAc_ViewBinding implements Unbinder {
  private IrriSumAc target;

  private View view2131296583;

  private View view2131296608;

  @UiThread
  public IrriSumAc_ViewBinding(IrriSumAc target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IrriSumAc_ViewBinding(final IrriSumAc target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field when the id is missing or,
    // for the typed lookups, when the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.main_fragment_title, "field 'title'", LusTiHoodTitle.class);
    target.irrigateTitle = Utils.findRequiredViewAsType(source, R.id.irrigate_title, "field 'irrigateTitle'", TextView.class);
    target.irrigateLine = Utils.findRequiredView(source, R.id.irrigate_line, "field 'irrigateLine'");
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    target.historyLine = Utils.findRequiredView(source, R.id.history_line, "field 'historyLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.history_ll, "method 'onViewClicked'");
    // The clickable view is kept so unbind can remove its listener.
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irrigate_ll, "method 'onViewClicked'");
    view2131296608 = view;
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
    IrriSumAc target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.irrigateTitle = null;
    target.irrigateLine = null;
    target.historyTitle = null;
    target.historyLine = null;
    target.recyclerView = null;

    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
