/*
 * Plain holder for an image path and id, a name id and an isok flag.
 */
package com.zentario.mobile.view.mymodel;

public class GuanJImgBean {
    public boolean isok;
    public String imagepath;
    public String nameid;
    public String imageid;
}
