/*
 * Binds ControlFragment's list view, paged grid and page indicator from an inflated view, and
 * nulls them again on unbind. The constructor must run before initView or addHeader uses these
 * fields.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.PageGridView;
import com.renritix.view.PageIndicator;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  @UiThread
  public ControlFragment_ViewBinding(ControlFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type, and names the field it was
    // filling in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.pageGridView = Utils.findRequiredViewAsType(source, R.id.pagerGridView, "field 'pageGridView'", PageGridView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'indicator'", PageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.pageGridView = null;
    target.indicator = null;
  }
}
