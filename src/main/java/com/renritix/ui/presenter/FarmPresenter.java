/*
 * Single-method contract that takes a Context and two int ids; FarmFieldViewImpl implements it.
 */
package com.renritix.ui.presenter;

import android.content.Context;

public interface FarmPresenter {
    void changeFarmAndFiedId(Context context, int mFarmId,int mFiledId);
}
