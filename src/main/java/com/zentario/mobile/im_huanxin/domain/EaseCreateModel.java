/*
 * Immutable holder for one menu entry; image is a drawable resource id the adapter passes to
 * setImageResource, and num is a string count that EaseCreateAdapter hides when empty.
 */
package com.zentario.mobile.im_huanxin.domain;

/**
 * 会话页“新建”菜单的一项：名称、操作 id、图标、角标
 */
public class EaseCreateModel {

    private String name;
    private String valueID;
    private int image;
    private String num;

    public EaseCreateModel(String name, String valueID, int image, String num) {
        this.name = name;
        this.valueID = valueID;
        this.image = image;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public String getValueID() {
        return valueID;
    }

    public int getImage() {
        return image;
    }

    public String getNum() {
        return num;
    }
}
