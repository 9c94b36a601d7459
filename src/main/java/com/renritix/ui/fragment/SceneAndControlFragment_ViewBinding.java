/*
 * Connects SceneAndControlFragment to its layout. It finds the two tab TextViews and the title,
 * and routes clicks on either tab to the fragment's single onClick, which tells the tabs apart by
 * view id. Each tab view is also kept in its own field, so unbind can detach its listener after
 * the fragment's fields are cleared.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class SceneAndControlFragment_ViewBinding implements Unbinder {
  private SceneAndControlFragment target;

  /**
   * Kept only so that unbind can remove this tab's click listener.
   */
  private View view2131297024;

  private View view2131296990;

  @UiThread
  public SceneAndControlFragment_ViewBinding(SceneAndControlFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scene, "field 'tv_scene' and method 'onClick'");
    target.tv_scene = Utils.castView(view, R.id.tv_scene, "field 'tv_scene'", TextView.class);
    view2131297024 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control, "field 'tv_control' and method 'onClick'");
    target.tv_control = Utils.castView(view, R.id.tv_control, "field 'tv_control'", TextView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so it is bound directly by type.
    target.title = Utils.findRequiredViewAsType(source, R.id.main_fragment_title, "field 'title'", LusTiHoodTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAndControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_scene = null;
    target.tv_control = null;
    target.title = null;

    // The target's tab fields are already null at this point, so these held references are the
    // only way left to detach the listeners.
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
