package com.lorviro.mpchart.entity;

import java.util.List;

public class FunnelData {
    private List tenCountData;
    public String num;
    public String color;
    public String label;

    public List getTenCountData() {
        return tenCountData;
    }
}
