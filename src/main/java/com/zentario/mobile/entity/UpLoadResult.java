/*
 * Declares four package-private String fields with no accessors or constructor.
 */
package com.zentario.mobile.entity;

public class UpLoadResult {
	String fileType;
	String fileName;
	String fileId;
	String uploadMessage;
}
