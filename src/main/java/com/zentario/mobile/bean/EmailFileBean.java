/*
 * Attachment record. The constructor takes name, id, suffix and size in that order and leaves
 * fileContentId null.
 */
package com.zentario.mobile.bean;

public class EmailFileBean {
    public String fileName;
    public String fileSize;
    public String fileSuffix;
    public String fileInfoId;
    public String fileContentId;

    public EmailFileBean(String fileName,String fileId,String fileSuffix, String fileSize) {
        this.fileName = fileName;
        this.fileInfoId = fileId;
        this.fileSuffix=fileSuffix;
        this.fileSize=fileSize;
    }
}
