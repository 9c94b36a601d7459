/*
 * Fills each view field of TaskHistroyDetailsActivity by looking up its resource id under a root
 * view, and clears them all again in unbind. No listeners are set here; the activity attaches its
 * own click handling in initView. The fields are usable only between construction and unbind, and
 * unbind may run once. Any view missing from the layout, or of the wrong class, fails during
 * construction rather than later in getInfo.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;

public class TaskHistroyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding set. It is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private TaskHistroyDetailsActivity target;

  @UiThread
  public TaskHistroyDetailsActivity_ViewBinding(TaskHistroyDetailsActivity target) {
    // Uses the decor view as the search root, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHistroyDetailsActivity_ViewBinding(TaskHistroyDetailsActivity target, View source) {
    // The target is stored first so that unbind can reach the same activity later.
    this.target = target;

    // Each lookup searches the source view by id, checks the class, and assigns the result
    // straight into the activity's field. The quoted text names that field in the error raised
    // when a view is missing or of the wrong type.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // The back area is bound as a RelativeLayout. The layout must use that class, or the type
    // check fails.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_plant_name = Utils.findRequiredViewAsType(source, R.id.tv_plant_name, "field 'tv_plant_name'", TextView.class);
    target.tv_growth_cycle = Utils.findRequiredViewAsType(source, R.id.tv_growth_cycle, "field 'tv_growth_cycle'", TextView.class);
    target.tv_task_date = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tv_task_date'", TextView.class);
    target.tv_run_location = Utils.findRequiredViewAsType(source, R.id.tv_run_location, "field 'tv_run_location'", TextView.class);
    // Both photo views are bound as ImageViews, because getInfo loads the images into them and
    // stores their URLs as tags.
    target.iv_old_photo = Utils.findRequiredViewAsType(source, R.id.iv_old_photo, "field 'iv_old_photo'", ImageView.class);
    target.iv_after_photo = Utils.findRequiredViewAsType(source, R.id.iv_after_photo, "field 'iv_after_photo'", ImageView.class);
    target.tv_leaf_area = Utils.findRequiredViewAsType(source, R.id.tv_leaf_area, "field 'tv_leaf_area'", TextView.class);
    target.tv_leaf_area_index = Utils.findRequiredViewAsType(source, R.id.tv_leaf_area_index, "field 'tv_leaf_area_index'", TextView.class);
    target.tv_no_water_coercion_index = Utils.findRequiredViewAsType(source, R.id.tv_no_water_coercion_index, "field 'tv_no_water_coercion_index'", TextView.class);
    target.tv_no_water_warning_register = Utils.findRequiredViewAsType(source, R.id.tv_no_water_warning_register, "field 'tv_no_water_warning_register'", TextView.class);
    target.tv_cycle_speed = Utils.findRequiredViewAsType(source, R.id.tv_cycle_speed, "field 'tv_cycle_speed'", TextView.class);
    target.tv_lack_of_nutrients = Utils.findRequiredViewAsType(source, R.id.tv_lack_of_nutrients, "field 'tv_lack_of_nutrients'", TextView.class);
    target.tv_disease_situation = Utils.findRequiredViewAsType(source, R.id.tv_disease_situation, "field 'tv_disease_situation'", TextView.class);
    target.tv_pest_situation = Utils.findRequiredViewAsType(source, R.id.tv_pest_situation, "field 'tv_pest_situation'", TextView.class);
    target.tv_canopy_water_status = Utils.findRequiredViewAsType(source, R.id.tv_canopy_water_status, "field 'tv_canopy_water_status'", TextView.class);
    target.tv_canopy_water_distribution = Utils.findRequiredViewAsType(source, R.id.tv_canopy_water_distribution, "field 'tv_canopy_water_distribution'", TextView.class);
    target.tv_canopy_temperature_status = Utils.findRequiredViewAsType(source, R.id.tv_canopy_temperature_status, "field 'tv_canopy_temperature_status'", TextView.class);
    target.tv_canopy_temperature_distribution = Utils.findRequiredViewAsType(source, R.id.tv_canopy_temperature_distribution, "field 'tv_canopy_temperature_distribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable before the field is cleared, so the views can still
    // be reset after the binding lets go.
    TaskHistroyDetailsActivity target = this.target;
    // Repeated unbind calls are rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding views after unbind. Any later use
    // of these fields will see null.
    target.tv_area = null;
    target.rl_back = null;
    target.tv_code = null;
    target.tv_plant_name = null;
    target.tv_growth_cycle = null;
    target.tv_task_date = null;
    target.tv_run_location = null;
    target.iv_old_photo = null;
    target.iv_after_photo = null;
    target.tv_leaf_area = null;
    target.tv_leaf_area_index = null;
    target.tv_no_water_coercion_index = null;
    target.tv_no_water_warning_register = null;
    target.tv_cycle_speed = null;
    target.tv_lack_of_nutrients = null;
    target.tv_disease_situation = null;
    target.tv_pest_situation = null;
    target.tv_canopy_water_status = null;
    target.tv_canopy_water_distribution = null;
    target.tv_canopy_temperature_status = null;
    target.tv_canopy_temperature_distribution = null;
  }
}
