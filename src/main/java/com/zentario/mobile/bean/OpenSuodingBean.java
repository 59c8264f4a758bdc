package com.zentario.mobile.bean;

public class OpenSuodingBean {
    private String result;

    public String getResult() {
        return result;
    }
}
