package com.zentario.mobile.bean;

public class DynamicGengDuoBean {
    public String name;
    public String icon;
}
