/*
 * Makes the status bar translucent and sizes a placeholder view to the status bar's height.
 */
package com.renritix.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Status bar: the window draws under a translucent status bar, and the title's status view takes
 * the height of the status bar.
 */
public class SystemBarManager {

    public static void setTopState(Activity activity, View statusView) {
        // Below KitKat nothing changes, and the status view keeps its own height and visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (statusView != null) {
                ViewGroup.LayoutParams params = statusView.getLayoutParams();
                // Layout params are null when the view has none yet. Only the visibility is then
                // changed.
                if (params != null) {
                    params.height = getStatusBarHeight(activity);
                    statusView.setLayoutParams(params);
                }
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the lookup finds nothing, the height is 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
