/*
 * Holds a field's X and Y axis maxima as ints; both read 0 until set.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 地块的 X、Y 轴最大值（getXY）。
 */
public class XyModel implements Serializable {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
