/*
 * Connects SingleVideoPlayAc's page container, portrait title bar and tab indicator to the views
 * found in a view tree, and clears them on unbind. The one-argument constructor looks them up in
 * the activity window's decor view.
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

public class SingleVideoPlayAc_ViewBinding implements Unbinder {
  private SingleVideoPlayAc target;

  @UiThread
  public SingleVideoPlayAc_ViewBinding(SingleVideoPlayAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleVideoPlayAc_ViewBinding(SingleVideoPlayAc target, View source) {
    this.target = target;

    // The field names differ from the ids: the ViewPager comes from R.id.container and the title
    // bar from R.id.ac_video_title.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mPortraitTitleBar = Utils.findRequiredViewAsType(source, R.id.ac_video_title, "field 'mPortraitTitleBar'", LusTiHoodTitle.class);
    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleVideoPlayAc target = this.target;
    // Once cleared, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPortraitTitleBar = null;
    target.indicator = null;
  }
}
