/*
 * Stores five image attributes that can only be set through the constructor.
 */
package com.zentario.mobile.entity;

/**
 * 上传图片时随请求发送的图片信息
 */
public class Image {

    private String imgName;
    private String imgType;
    private String address;
    private String imgHeight;
    private String imgWidth;

    /**
     * The argument order is name, type, address, height, width; all are strings, so swapping
     * height and width still compiles.
     */
    public Image(String imgName, String imgType, String address, String imgHeight, String imgWidth) {
        this.imgName = imgName;
        this.imgType = imgType;
        this.address = address;
        this.imgHeight = imgHeight;
        this.imgWidth = imgWidth;
    }
}
