package com.renritix.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a view (e.g. the button row) visible above the soft keyboard: while the keyboard is up
 * the bound layout is scrolled so that the view's bottom, plus the offset, sits above it.
 * <pre>
 * InputManagerHelper.attachToActivity(this).bind(layout, lastView).offset(200);
 * </pre>
 */
public class InputManagerHelper {

    private final Activity activity;
    private View layout;
    private View lastView;
    private int offset;

    private InputManagerHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    /**
     * @param layout   the layout that is scrolled
     * @param lastView the view that must stay visible
     */
    public InputManagerHelper bind(View layout, View lastView) {
        this.layout = layout;
        this.lastView = lastView;
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjust(decorView);
            }
        });
        return this;
    }

    /**
     * Extra space (px) kept between the view and the keyboard.
     */
    public InputManagerHelper offset(int offset) {
        this.offset = offset;
        return this;
    }

    private void adjust(View decorView) {
        if (layout == null || lastView == null) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        boolean keyboardShown = screenHeight - visible.bottom > screenHeight / 4;
        if (!keyboardShown) {
            if (layout.getScrollY() != 0) {
                layout.scrollTo(0, 0);
            }
            return;
        }
        int[] location = new int[2];
        lastView.getLocationInWindow(location);
        // Bottom of the view as it would be without the current scroll.
        int bottom = location[1] + layout.getScrollY() + lastView.getHeight() + offset;
        int scroll = Math.max(0, bottom - visible.bottom);
        if (layout.getScrollY() != scroll) {
            layout.scrollTo(0, scroll);
        }
    }
}
