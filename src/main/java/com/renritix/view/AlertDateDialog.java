/*
 * Builds a dialog for picking a range of days on a month calendar and hands the chosen span back
 * as text. The Builder collects settings into a Params object. create() inflates the layout,
 * stores its views in that same Params, and registers the Builder itself as the calendar's range,
 * month-change and intercept listener. While the dialog is open, the month label follows calendar
 * paging, and the confirm button reads the selected range and reports it through the Callback.
 * Setters must be called before create(), because create() reads Params once when it wires the
 * views.
 */
package com.renritix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.renritix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*时间选择器*/
public class AlertDateDialog extends Dialog {

    /**
     * Holds the Params that create() filled, including the views it looked up; it is handed over
     * through setParams at the end of create().
     */
    Params mParams;

    /**
     * Private, so instances are made only inside this class, here by Builder.create(), which also
     * picks the theme.
     */
    private AlertDateDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    public void setParams(Params params) {
        this.mParams = params;
    }

    /**
     * The builder serves as its own calendar listener, so the callbacks below write to the same
     * Params that create() filled with views.
     */
    public static class Builder implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

        private Params p;

        @Override
        public void onMonthChange(int year, int month) {
            // Keeps the label in the yyyy-MM form that create() writes first: month 3 gives
            // year-03, and month 11 gives year-11.
            if (month <= 9) {
                p.tv_date.setText(year + "-0" + month);
            } else {
                p.tv_date.setText(year + "-" + month);
            }
        }

        @Override
        public void onCalendarRangeSelect(Calendar calendar, boolean isSelectStart) {
        }

        @Override
        public void onCalendarSelectOutOfRange(Calendar calendar) {
        }

        @Override
        public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        }

        @Override
        public boolean onCalendarIntercept(Calendar calendar) {
            // Returning false intercepts no day, so every day stays selectable.
            return false;
        }

        @Override
        public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        }

        public Builder(Context context) {
            p = new Params();
            p.mContext = context;
        }

        public Builder setCancelable(boolean cancel) {
            p.canCancel = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            p.mTitle = title;
            return this;
        }

        public Builder setCallback(Callback callback) {
            p.mCallback = callback;
            return this;
        }

        public AlertDateDialog create() {
            final AlertDateDialog dialog = new AlertDateDialog(p.mContext,
                    p.hasShadow ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // The cast binds before the multiply, so density is cut to a whole number first.
            // Density 2.75 gives (int) 3.25 = 3, then 90 px of side padding; density 1.5 gives 60
            // px.
            int margin = (int) (p.mContext.getResources().getDisplayMetrics().density + 0.5f) * 30;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width fills the screen, so with the decor padding the dialog spans the screen
            // minus the margin on each side.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // This is the formatter that the confirm handler uses for both ends of the range. It
            // is set here, before any click can run.
            p.sdf = new SimpleDateFormat("yyyy-MM-dd");
            View contentView = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_date_edit, null);
            p.tTitle = contentView.findViewById(R.id.t_title);
            p.tCancel = contentView.findViewById(R.id.t_cancel);
            p.tConfirm = contentView.findViewById(R.id.t_confirm);
            p.tv_date = contentView.findViewById(R.id.tv_date);
            // The label starts at the current month in the same yyyy-MM form that onMonthChange
            // keeps.
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            p.tTitle.setText(p.mTitle);
            p.tv_date.setText(month);
            p.mCalendarView = contentView.findViewById(R.id.calendarView);
            // 设置日期范围选择监听
            p.mCalendarView.setOnCalendarRangeSelectListener(this);
            // 设置月份改变监听
            p.mCalendarView.setOnMonthChangeListener(this);
            // 设置拦截
            p.mCalendarView.setOnCalendarInterceptListener(this);

            // Posted, so the scroll to today runs later from the view's message queue rather than
            // during create().
            p.mCalendarView.post(new Runnable() {

                @Override
                public void run() {
                    p.mCalendarView.scrollToCurrent();
                }
            });
            // With no callback, confirm and cancel get no click listeners and do nothing; the
            // dialog then closes only by back or an outside touch, and only when canCancel allows.
            if (p.mCallback != null) {
                p.tConfirm.setOnClickListener(v -> {
                    List<Calendar> selectCalendarRange = p.mCalendarView.getSelectCalendarRange();
                    // The first and last entries of the selected list are the range ends. A list
                    // of one gives the same date on both sides of the ~.
                    if (selectCalendarRange != null && selectCalendarRange.size() != 0) {
                        String start = p.sdf.format(selectCalendarRange.get(0).getTimeInMillis());
                        String end = p.sdf.format(selectCalendarRange.get(selectCalendarRange.size() - 1).getTimeInMillis());
                        // The dialog is passed back rather than dismissed here, so the callback
                        // decides when to close it.
                        p.mCallback.onCompleted(dialog, start + "~" + end);
                    } else {
                        // Shows a short toast asking the user to choose a period; the dialog stays
                        // open.
                        Toast.makeText(p.mContext, "请选择时间段", Toast.LENGTH_SHORT).show();
                    }
                });
                p.tCancel.setOnClickListener(v -> {
                    p.mCallback.onCancel(dialog);
                });
            }
            dialog.setContentView(contentView);
            // Both outside taps and the back key follow canCancel, which defaults to true.
            dialog.setCanceledOnTouchOutside(p.canCancel);
            dialog.setCancelable(p.canCancel);
            dialog.setParams(p);
            return dialog;
        }
    }

    /**
     * Shared state: the builder's settings plus the views and formatter that create() fills in.
     */
    public static class Params {
        Context mContext;
        String mTitle;
        TextView tTitle, tCancel, tConfirm, tv_date;
        Callback mCallback;
        /**
         * No Builder method sets this; true selects the shadowed theme in create().
         */
        boolean hasShadow = true;
        boolean canCancel = true;
        CalendarView mCalendarView;
        SimpleDateFormat sdf;
    }

    public interface Callback {
        void onCompleted(AlertDateDialog dialog, String date);

        void onCancel(AlertDateDialog dialog);
    }
}
