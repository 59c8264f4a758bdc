/*
 * Public name and icon int fields, first set by the constructor and reassignable directly.
 */
package com.zentario.mobile.bean;

public class DynamicGengDuoBean {
    public String name;
    public int icon;

    public DynamicGengDuoBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
