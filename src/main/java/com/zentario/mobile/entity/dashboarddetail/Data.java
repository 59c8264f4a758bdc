package com.zentario.mobile.entity.dashboarddetail;

public class Data {
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
