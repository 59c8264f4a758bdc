/*
 * A funnel layer holding a label, a count kept as text, and a colour that getColor() reports to
 * the funnel library. A static factory builds a fixed ten-layer sample.
 */
package com.lorviro.mpchart.entity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import jie.com.funnellib.IFunnelData;

/**
 * 漏斗图的一层：名称、数量和颜色
 */
public class FunnelData implements IFunnelData {

    public String label;
    public String num;
    public int color;

    public FunnelData(String label, String num, int color) {
        this.label = label;
        this.num = num;
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * 十层的漏斗：自上而下数量递减，颜色由深到浅。每次调用得到同样的十层。
     */
    public static List<FunnelData> getTenCountData() {
        List<FunnelData> list = new ArrayList<>();
        // Layer i gets the count 100 - 10i and the colour rgb(30+20i, 100+12i, 220). The first
        // layer is 100 at (30,100,220) and the tenth is 10 at (210,208,220).
        for (int i = 0; i < 10; i++) {
            list.add(new FunnelData("阶段" + (i + 1), String.valueOf(100 - i * 10),
                    Color.rgb(30 + i * 20, 100 + i * 12, 220)));
        }
        return list;
    }
}
