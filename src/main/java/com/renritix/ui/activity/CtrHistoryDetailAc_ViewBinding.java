/*
 * Attaches CtrHistoryDetailAc's view fields to the views of its inflated layout and detaches them
 * again. The constructor looks up each id in the source view and stores the typed result in the
 * matching activity field. unbind later nulls the same fields so the activity no longer holds the
 * views. Binding must happen before the activity's initView uses the fields, and unbind may run
 * only once per instance.
 */
package com.renritix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renritix.R;
import com.renritix.view.LusTiHoodTitle;

public class CtrHistoryDetailAc_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private CtrHistoryDetailAc target;

  /**
   * Binds against the window's decor view, so every id in the activity's content layout can be
   * found from there.
   */
  @UiThread
  public CtrHistoryDetailAc_ViewBinding(CtrHistoryDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: findRequiredViewAsType throws an IllegalStateException if the id is
   * missing or the view is not of the given class, and the quoted field name is used in that
   * message.
   */
  @UiThread
  public CtrHistoryDetailAc_ViewBinding(CtrHistoryDetailAc target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.frag_shishi_data_title, "field 'title'", LusTiHoodTitle.class);
    target.before_txt1 = Utils.findRequiredViewAsType(source, R.id.before_txt1, "field 'before_txt1'", TextView.class);
    target.before_txt2 = Utils.findRequiredViewAsType(source, R.id.before_txt2, "field 'before_txt2'", TextView.class);
    target.before_txt3 = Utils.findRequiredViewAsType(source, R.id.before_txt3, "field 'before_txt3'", TextView.class);
    target.before_txt4 = Utils.findRequiredViewAsType(source, R.id.before_txt4, "field 'before_txt4'", TextView.class);
    target.before_txt5 = Utils.findRequiredViewAsType(source, R.id.before_txt5, "field 'before_txt5'", TextView.class);
    target.after_txt1 = Utils.findRequiredViewAsType(source, R.id.after_txt1, "field 'after_txt1'", TextView.class);
    target.after_txt2 = Utils.findRequiredViewAsType(source, R.id.after_txt2, "field 'after_txt2'", TextView.class);
    target.after_txt3 = Utils.findRequiredViewAsType(source, R.id.after_txt3, "field 'after_txt3'", TextView.class);
    target.after_txt4 = Utils.findRequiredViewAsType(source, R.id.after_txt4, "field 'after_txt4'", TextView.class);
    target.after_txt5 = Utils.findRequiredViewAsType(source, R.id.after_txt5, "field 'after_txt5'", TextView.class);
    target.after_txt6 = Utils.findRequiredViewAsType(source, R.id.after_txt6, "field 'after_txt6'", TextView.class);
    target.after_txt7 = Utils.findRequiredViewAsType(source, R.id.after_txt7, "field 'after_txt7'", TextView.class);
    target.after_txt8 = Utils.findRequiredViewAsType(source, R.id.after_txt8, "field 'after_txt8'", TextView.class);
    target.after_txt9 = Utils.findRequiredViewAsType(source, R.id.after_txt9, "field 'after_txt9'", TextView.class);
    target.after_txt10 = Utils.findRequiredViewAsType(source, R.id.after_txt10, "field 'after_txt10'", TextView.class);
    target.after_txt11 = Utils.findRequiredViewAsType(source, R.id.after_txt11, "field 'after_txt11'", TextView.class);
    target.after_txt12 = Utils.findRequiredViewAsType(source, R.id.after_txt12, "field 'after_txt12'", TextView.class);
    target.src_raw = Utils.findRequiredViewAsType(source, R.id.src_raw, "field 'src_raw'", ImageView.class);
    target.src_after = Utils.findRequiredViewAsType(source, R.id.src_after, "field 'src_after'", ImageView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second call sees null and throws
   * instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CtrHistoryDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, one for one; a field added to one list must also
    // be added to the other.
    target.title = null;
    target.before_txt1 = null;
    target.before_txt2 = null;
    target.before_txt3 = null;
    target.before_txt4 = null;
    target.before_txt5 = null;
    target.after_txt1 = null;
    target.after_txt2 = null;
    target.after_txt3 = null;
    target.after_txt4 = null;
    target.after_txt5 = null;
    target.after_txt6 = null;
    target.after_txt7 = null;
    target.after_txt8 = null;
    target.after_txt9 = null;
    target.after_txt10 = null;
    target.after_txt11 = null;
    target.after_txt12 = null;
    target.src_raw = null;
    target.src_after = null;
  }
}
