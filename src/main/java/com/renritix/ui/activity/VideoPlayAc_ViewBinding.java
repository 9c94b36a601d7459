/*
 * Binds VideoPlayAc's pager, title bar and tab indicator fields to views by id, and clears them on
 * unbind. Each lookup fails with an exception if the view is missing or has the wrong type, and
 * the field description is part of the error message.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.utils.TabPageIndicator;
import com.renritix.view.LusTiHoodTitle;

public class VideoPlayAc_ViewBinding implements Unbinder {
  private VideoPlayAc target;

  @UiThread
  public VideoPlayAc_ViewBinding(VideoPlayAc target) {
    // With no source view given, the activity window's decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayAc_ViewBinding(VideoPlayAc target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mPortraitTitleBar = Utils.findRequiredViewAsType(source, R.id.ac_video_title, "field 'mPortraitTitleBar'", LusTiHoodTitle.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayAc target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPortraitTitleBar = null;
    target.indicator = null;
  }
}
