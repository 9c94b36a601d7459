/*
 * Looks up ControlNewFragment's views by id and sends clicks on iv_left and iv_right to its
 * Onclick method. unbind nulls those fields and removes both click listeners.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;

public class ControlNewFragment_ViewBinding implements Unbinder {
  private ControlNewFragment target;

  /**
   * The view is kept so unbind can remove its listener later.
   */
  private View view2131296635;

  private View view2131296638;

  @UiThread
  public ControlNewFragment_ViewBinding(final ControlNewFragment target, View source) {
    this.target = target;

    View view;
    target.tv_filed = Utils.findRequiredViewAsType(source, R.id.tv_filed, "field 'tv_filed'", TextView.class);
    target.pagerGridView = Utils.findRequiredViewAsType(source, R.id.pagerGridView, "field 'pagerGridView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // The view is found first and cast separately because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'Onclick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view2131296635 = view;
    // The DebouncingOnClickListener from ButterKnife ignores a click that arrives before the
    // previous one has been handled, then forwards the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'Onclick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlNewFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_filed = null;
    target.pagerGridView = null;
    target.listView = null;
    target.iv_left = null;
    target.iv_right = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
