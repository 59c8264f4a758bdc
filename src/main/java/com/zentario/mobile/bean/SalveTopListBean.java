/*
 * Holds a display name, a key and a line-visibility flag; the constructor sets all three, and the
 * public fields stay writable afterwards.
 */
package com.zentario.mobile.bean;

public class SalveTopListBean {
    public String name;
    public String key;
    public boolean lineVisiable;

    public SalveTopListBean(String name, String key, boolean lineVisiable) {
        this.name = name;
        this.key = key;
        this.lineVisiable = lineVisiable;
    }
}
