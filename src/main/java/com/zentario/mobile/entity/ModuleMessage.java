/*
 * Values are fixed at construction because there are no setters, and url has no getter.
 */
package com.zentario.mobile.entity;

/**
 * 菜单里的一个模块：名称、地址、图标名、未读数
 */
public class ModuleMessage {

    private String name;
    private String url;
    private String image;
    private int num;

    /**
     * Stores the arguments as given, with no null or range checks, so a negative num is kept as
     * is.
     */
    public ModuleMessage(String name, String url, String image, int num) {
        this.name = name;
        this.url = url;
        this.image = image;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
