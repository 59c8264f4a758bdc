/*
 * Describes an attached file by content type, name and length, all as strings; parendId can be set
 * but not read.
 */
package com.zentario.mobile.entity;

public class FeedFile {
    private String contentType;
    private String filename;
    private String fileLength;
    private String parendId;

    public String getContentType() {
        return contentType;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
