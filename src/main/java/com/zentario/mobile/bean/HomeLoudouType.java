package com.zentario.mobile.bean;

public class HomeLoudouType {
    private String name;

    public String getName() {
        return name;
    }
}
