/*
 * Holds a public float total, which can also be read and written through accessors, and a string
 * field that has only a setter.
 */
package com.lorviro.mpchart.entity;

public class CandleBean {
    public Float totalrecord;
    private String T0leixing;

    public Float getTotalrecord() {
        return totalrecord;
    }

    public void setTotalrecord(Float totalrecord) {
        this.totalrecord = totalrecord;
    }

    public void setT0leixing(String T0leixing) {
        this.T0leixing = T0leixing;
    }
}
