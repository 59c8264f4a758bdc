/*
 * Serializable record of one image or image folder, whose paths, ids, counters and flags are set
 * and read directly.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class ImageFolderBean implements Serializable{
    /**
     * Fixed serial id keeps earlier serialized forms readable after compatible class changes.
     */
    private static final long serialVersionUID = 6645873496414509455L;
    public String path;//图片的文件夹路径
    public String uriPath;
    public String thumbnailsPath;
    public String bucketId;//图片的文件夹ID
    public String fileName;//文件夹的名称
    public String imageID;//图片ID
    public String imageType;//图片类型
    public String fieldname;//字段名称
    public int pisNum = 0;//图片的数量
    public boolean imageForPhoto;
    public int _id;
    public int position;
    public int selectPosition;
    public boolean iseditimg;

}
