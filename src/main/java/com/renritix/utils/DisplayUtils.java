/*
 * Turns sp and dp into pixels and reads string arrays from the application's resources.
 */
package com.renritix.utils;

import android.content.Context;

import com.renritix.MyApplication;

/**
 * Unit conversion and resources of the application.
 */
public class DisplayUtils {

    /**
     * sp to px
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the truncating cast rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp to px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String[] getStringArray(int arrayRes) {
        // This uses the application instance, so it needs no Context but only works once that
        // instance exists.
        return MyApplication.getInstance().getResources().getStringArray(arrayRes);
    }
}
