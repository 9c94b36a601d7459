/*
 * Binds MainAc's view fields to views found by id under a root view, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, while
 * the two-argument one accepts any root. unbind drops every field and the stored target, and may
 * be called only once.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.utils.CustomViewPager;

public class MainAc_ViewBinding implements Unbinder {
  private MainAc target;

  @UiThread
  public MainAc_ViewBinding(MainAc target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAc_ViewBinding(MainAc target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with a message
    // naming the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_fragment_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.tab_bar = Utils.findRequiredView(source, R.id.main_fragment_div_tab_bar, "field 'tab_bar'");
    target.rb_main_page = Utils.findRequiredViewAsType(source, R.id.main_fragment_rb_main_page, "field 'rb_main_page'", RadioButton.class);
    target.rb_data = Utils.findRequiredViewAsType(source, R.id.main_fragment_rb_data, "field 'rb_data'", RadioButton.class);
    target.rb_control = Utils.findRequiredViewAsType(source, R.id.main_fragment_rb_control, "field 'rb_control'", RadioButton.class);
    target.rb_irrigate = Utils.findRequiredViewAsType(source, R.id.main_fragment_rb_irrigate, "field 'rb_irrigate'", RadioButton.class);
    target.rb_setting = Utils.findRequiredViewAsType(source, R.id.main_fragment_rb_setting, "field 'rb_setting'", RadioButton.class);
    target.rg_tab_bar = Utils.findRequiredViewAsType(source, R.id.main_fragment_rg_tab_bar, "field 'rg_tab_bar'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAc target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab_bar = null;
    target.rb_main_page = null;
    target.rb_data = null;
    target.rb_control = null;
    target.rb_irrigate = null;
    target.rb_setting = null;
    target.rg_tab_bar = null;
  }
}
