/*
 * Holds an isok flag, message text, imageIds, imagepath and name.
 */
package com.zentario.mobile.bean;

public class PushImgCreateBean {
    public boolean isok;
    public String message;
    public String imageIds;
    public String imagepath;
    public String name;
}
