/*
 * Binds CtrSumAc's view fields and its two tab click handlers to the inflated layout, and releases
 * them in unbind. Both tab containers are kept in fields so that unbind can remove their
 * listeners. Each click goes through a debouncing listener to CtrSumAc.onViewClicked, which tells
 * the two tabs apart by view id.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class CtrSumAc_ViewBinding implements Unbinder {
  private CtrSumAc target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View historyLlView;
  private View irrigateLlView;

  @UiThread
  public CtrSumAc_ViewBinding(CtrSumAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CtrSumAc_ViewBinding(final CtrSumAc target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.main_fragment_title, "field 'title'", LusTiHoodTitle.class);
    target.irrigateTitle = Utils.findRequiredViewAsType(source, R.id.irrigate_title, "field 'irrigateTitle'", TextView.class);
    // The underline views are bound as plain View, since CtrSumAc only sets their background
    // colour.
    target.irrigateLine = Utils.findRequiredView(source, R.id.irrigate_line, "field 'irrigateLine'");
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    target.historyLine = Utils.findRequiredView(source, R.id.history_line, "field 'historyLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // The debouncing listener drops rapid repeat clicks, so a fast double tap on a tab triggers
    // onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.history_ll, "method 'onViewClicked'");
    historyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.irrigate_ll, "method 'onViewClicked'");
    irrigateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw. The listeners are removed from the tab views
   * so they no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CtrSumAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.irrigateTitle = null;
    target.irrigateLine = null;
    target.historyTitle = null;
    target.historyLine = null;
    target.recyclerView = null;
    target.recyclerViewHistory = null;
    target.swipe_refresh = null;

    historyLlView.setOnClickListener(null);
    historyLlView = null;
    irrigateLlView.setOnClickListener(null);
    irrigateLlView = null;
  }
}
