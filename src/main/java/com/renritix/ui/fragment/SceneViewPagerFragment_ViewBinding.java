/*
 * Binds the tab indicator and the pager of SceneViewPagerFragment by id, and nulls both on unbind.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.utils.DecoratorViewPager;
import com.renritix.utils.TabPageIndicator;

public class SceneViewPagerFragment_ViewBinding implements Unbinder {
  private SceneViewPagerFragment target;

  @UiThread
  public SceneViewPagerFragment_ViewBinding(SceneViewPagerFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    // The field mViewPager is bound from the view whose id is container.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", DecoratorViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind reaches the throw above.
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
  }
}
