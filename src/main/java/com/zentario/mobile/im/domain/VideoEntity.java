package com.zentario.mobile.im.domain;

/**
 * Holder for one video's details; fields are public and set with no checks.
 */
public class VideoEntity {

    public int ID;    // id
    public String title;    // 名称
    public String filePath; // 路径
    public int duration;//时长
    public int size;     //大小

}
