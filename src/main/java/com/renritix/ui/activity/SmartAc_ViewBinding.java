/*
 * Finds the SmartAc's title and two count views by their resource ids, stores them in its fields,
 * and sends taps on two other views to SmartAc.click. The binding keeps references to the two
 * clickable views so that unbind can detach their listeners. unbind then clears every field it
 * set.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class SmartAc_ViewBinding implements Unbinder {
  private SmartAc target;

  /**
   * Saved only so unbind can remove this view's click listener. The companion field below does the
   * same for the second clickable view.
   */
  private View view2131296645;

  private View view2131296647;

  @UiThread
  public SmartAc_ViewBinding(SmartAc target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartAc_ViewBinding(final SmartAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails right away if the id is missing or the view has another type.
    // The quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.wenCount = Utils.findRequiredViewAsType(source, R.id.job_wen_count, "field 'wenCount'", TextView.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.job_time_count, "field 'timeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.job_time, "method 'click'");
    view2131296645 = view;
    // Both listeners are debounced and pass the tapped view on. SmartAc.click can therefore tell
    // the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_wen, "method 'click'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAc target = this.target;
    // A binding can be cleared only once. Calling unbind a second time throws instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wenCount = null;
    target.timeCount = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
