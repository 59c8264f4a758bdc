/*
 * A plain holder for one legend item; its public fields are set and read directly, with no
 * accessors.
 */
package com.lorviro.mpchart.util;

/**
 * 图例的一项：色块颜色、文字、文字颜色和字号（sp）
 */
public class LegendEntity {

    public int color;
    public String legend;
    public int textColor;
    public float textSize;
}
