package com.zentario.mobile.entity.comment;

import java.io.Serializable;

/** The file of a comment, as the post's reply gives it (comments[].commentsFile); kept with the comment it belongs to. */
public class CommentsFile implements Serializable {
    private String id;
    public String fileid;
    public String contentType;
    public String fileLength;
    public String filename;

    public void setId(String id) {
        this.id = id;
    }
}
