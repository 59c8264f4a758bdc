package com.zentario.mobile.entity;

public class LabelItem {
    public String name;
    public String color;
    /**
     * A new item starts with isSelect false.
     */
    public boolean isSelect;
    public String recordid;
}
