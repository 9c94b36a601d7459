/*
 * Binds IrrigateFragment's views and its two tab click handlers from an inflated view, and
 * releases them in unbind. The constructor looks up each required view by id and writes it into
 * the fragment's package-visible fields. The two tab containers are also kept here so that unbind
 * can detach their listeners.
 */
package com.renritix.ui.fragment;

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

public class IrrigateFragment_ViewBinding implements Unbinder {
  private IrrigateFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the history tab container.
   */
  private View view2131296583;

  /**
   * Kept only so unbind can remove the click listener set on the current-task tab container.
   */
  private View view2131296608;

  @UiThread
  public IrrigateFragment_ViewBinding(final IrrigateFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: the description string names the field or method in the error raised when
    // the id is missing or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.main_fragment_title, "field 'title'", LusTiHoodTitle.class);
    target.irrigateTitle = Utils.findRequiredViewAsType(source, R.id.irrigate_title, "field 'irrigateTitle'", TextView.class);
    target.irrigateLine = Utils.findRequiredView(source, R.id.irrigate_line, "field 'irrigateLine'");
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    target.historyLine = Utils.findRequiredView(source, R.id.history_line, "field 'historyLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.history_ll, "method 'onViewClicked'");
    view2131296583 = view;
    // Both tab containers forward to the same onViewClicked, which switches on the clicked view's
    // id; the debouncing listener filters quick repeat clicks before forwarding.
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
    IrrigateFragment target = this.target;
    // unbind may run only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.irrigateTitle = null;
    target.irrigateLine = null;
    target.historyTitle = null;
    target.historyLine = null;
    target.recyclerView = null;

    // Removing the listeners stops the tab views from keeping the fragment reachable through the
    // anonymous listeners.
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
