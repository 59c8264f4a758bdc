/*
 * Plain public-field holder for an image path, image id, name id and a boolean flag.
 */
package com.zentario.mobile.bean;

public class GuanJImgBean {
    public String imagepath;
    public String imageid;
    public boolean  isok;
    public String nameid;
}
