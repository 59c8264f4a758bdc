package com.zentario.mobile.im_huanxin.domain;

public class EaseCreateModel {
    private String valueID;

    public String getValueID() {
        return valueID;
    }
}
