/*
 * Looks up the six views ControlNewFragmentClm uses by their ids and stores them in its fields,
 * then nulls those fields again on unbind.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class ControlNewFragmentClm_ViewBinding implements Unbinder {
  private ControlNewFragmentClm target;

  @UiThread
  public ControlNewFragmentClm_ViewBinding(ControlNewFragmentClm target, View source) {
    this.target = target;

    target.pagerGridView = Utils.findRequiredViewAsType(source, R.id.pagerGridView, "field 'pagerGridView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.ll_saixuan = Utils.findRequiredViewAsType(source, R.id.ll_saixuan, "field 'll_saixuan'", LinearLayout.class);
    target.rl_saixuan = Utils.findRequiredViewAsType(source, R.id.rl_saixuan, "field 'rl_saixuan'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlNewFragmentClm target = this.target;
    // Unbinding works once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerGridView = null;
    target.listView = null;
    target.ll_saixuan = null;
    target.rl_saixuan = null;
    target.tv_title = null;
    target.ll_no_data = null;
  }
}
