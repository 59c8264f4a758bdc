/*
 * Holds a file's name, type, size and related ids as public Strings.
 */
package com.zentario.mobile.entity;

/**
 * 功能简述:日程上传文件
 */
public class UploadFile {
	public String name;
	public String type;
	public String recordid;
	public String fileinfoid;/** 文件拿到上面*/
	public String filesize;
	
	public String fileContentId;
}
