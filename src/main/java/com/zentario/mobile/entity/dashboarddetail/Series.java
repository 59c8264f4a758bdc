/*
 * Holds a named ArrayList of Float values, read through getters that have no matching setters.
 */
package com.zentario.mobile.entity.dashboarddetail;

import java.util.ArrayList;

public class Series {
    private String name;
    private ArrayList<Float> data;

    public String getName() {
        return name;
    }

    public ArrayList<Float> getData() {
        return data;
    }
}
