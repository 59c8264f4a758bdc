/*
 * Pairs a name with a float value, both exposed only through getters.
 */
package com.zentario.mobile.entity.dashboarddetail;

public class Data {
    private float value;
    private String name;

    public float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
