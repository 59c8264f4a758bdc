package com.zentario.mobile.entity.dashboarddetail;

public class Series {
    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
