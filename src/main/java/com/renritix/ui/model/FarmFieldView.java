/*
 * Declares a single callback, initFarm, through which a FarmFieldModel is delivered.
 */
package com.renritix.ui.model;

public interface FarmFieldView {

    void initFarm(FarmFieldModel fieldModel);//地块列表
}
