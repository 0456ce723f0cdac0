/*
 * Holds one color choice for the cwrgb light screens: its selected flag, its color and a stroke
 * width. It also builds a filled oval drawable from the color.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

import android.graphics.drawable.GradientDrawable;

public class ColorSelectionState {
    private boolean selected;
    private int color;
    private int strokeWidth;

    public int getColor() {
        return color;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColor(int color) {

        this.color = color;
    }

    /**
     * Each call makes a new oval. Only the color is applied to it; the selected flag and stroke
     * width are left for callers to use.
     */
    public GradientDrawable createDrawable() {

        // 创建一个 drawable 对象.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        return shape;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
