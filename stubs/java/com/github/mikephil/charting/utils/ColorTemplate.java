// Stand-in for the MPAndroidChart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made chart colours.
 */
public class ColorTemplate {

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
