/*
 * Contract for PlantDataImpl: crop and plant lookups, a farm's plant list, and field coordinates.
 */
package com.renritix.ui.presenter;

import android.content.Context;

public interface PlantDataPresenter {
    void getCrop(Context context);
    void getPlant(Context context, String code);
    void getCropTwo(Context context, int farmId);
    void getXy(Context context, int filedId);
}
