/*
 * Saves a draft comment in the AddMicroComment table with feedId, body and isClickable columns,
 * and links it to its owning DraftBox through parentId, which DraftBox's comment @Finder reads. It
 * extends the entity-package EntityBase named by its full path, not the EntityBase in this comment
 * package.
 */
package com.zentario.mobile.entity.comment;

import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 评论实体类
 */
@Table(name = "AddMicroComment")
public class AddMicroComment extends com.zentario.mobile.entity.EntityBase implements Serializable {

    /**
     * Written as the parentId column holding the draft's id; the two-argument constructor leaves
     * it null.
     */
    @Foreign(column = "parentId", foreign = "id")
    public DraftBox parent;

    @Column(column = "feedId")
    public String feedId;

    @Column(column = "body")
    public String body;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public DraftBox getParent() {
        return parent;
    }

    public void setParent(DraftBox parent) {
        this.parent = parent;
    }

    @Column(column = "isClickable")
    public boolean isClickable;

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }


    /**
     * 所属动态编号
     *
     * @return 所属动态编号
     */
    public String getFeedid() {
        // Reads the same field as getFeedId; the two spellings are interchangeable, and so are
        // setFeedid and setFeedId.
        return feedId;
    }

    /**
     * 设置所属动态编号
     *
     * @param feedid 所属动态编号
     */
    public void setFeedid(String feedid) {
        feedId = feedid;
    }

    /**
     * 获取评论内容
     *
     * @return body 评论内容
     */
    public String getBody() {
        return body;
    }

    /**
     * 设置评论内容
     *
     * @param body 评论内容
     */
    public void setBody(String body) {
        this.body = body;
    }

    public AddMicroComment(String feedId, String body) {
        this.feedId = feedId;
        this.body = body;
    }

    public AddMicroComment() {
    }
}
