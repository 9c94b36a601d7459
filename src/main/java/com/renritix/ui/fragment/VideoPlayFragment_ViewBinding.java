/*
 * Looks up VideoPlayFragment's six pad views by id in the given root and assigns them to its
 * fields. unbind nulls all six and may run only once.
 */
package com.renritix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  /**
   * Each lookup throws, naming its field, if the view is missing or is not a LinearLayout. A
   * layout lacking any pad therefore fails here, before initView sets listeners on it.
   */
  @UiThread
  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.ac_video_play_top, "field 'top'", LinearLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.ac_video_play_left, "field 'left'", LinearLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.ac_video_play_right, "field 'right'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.ac_video_play_bottom, "field 'bottom'", LinearLayout.class);
    target.multipleReduce = Utils.findRequiredViewAsType(source, R.id.ac_video_play_multiple_reduce, "field 'multipleReduce'", LinearLayout.class);
    target.multipleAdd = Utils.findRequiredViewAsType(source, R.id.ac_video_play_multiple_add, "field 'multipleAdd'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields, so a second call throws IllegalStateException. After
   * unbind, all six pad fields on the fragment are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.left = null;
    target.right = null;
    target.bottom = null;
    target.multipleReduce = null;
    target.multipleAdd = null;
  }
}
