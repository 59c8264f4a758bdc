/*
 * Holds three public booleans and an int Y. Only isdian and isshow have accessors, so isxiaoshi
 * and Y can be reached only as public fields.
 */
package com.zentario.mobile.event;

public class isshow {

    public boolean isdian;
    public boolean isshow;
    public boolean isxiaoshi;
    public int Y ;


    public boolean isIsdian() {
        return isdian;
    }

    public void setIsdian(boolean isdian) {
        this.isdian = isdian;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
