/*
 * Contract implemented by MoveResetImpl: command submission with time window, position, crop and
 * farm details, plus position and raw-image lookups.
 */
package com.renritix.ui.presenter;

import android.content.Context;

public interface MoveResetPresenter {
    void moveAndReset(Context context, String startTime, String endTime, int fieldId, int x, int y, int z, int sourceType,int actionType,int cropNum,String cropName,int farmId,String farmName,String filedName);
    void getXYZ(Context context, int fieldId);
    void getRawPhoto(Context context, int queueId);
}
