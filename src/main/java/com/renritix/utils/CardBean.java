/*
 * Serializable name/number pair for the crop picker. Only the name is shown.
 */
package com.renritix.utils;

import java.io.Serializable;

/**
 * 作物选择器的一项（getCategory）：名称和编号。
 */
public class CardBean implements Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * 选择器显示的文字
     */
    public String getPickerViewText() {
        // The number is not shown, so two crops with the same name look alike in the picker.
        return name;
    }
}
