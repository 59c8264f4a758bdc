/*
 * Holds one comment entry from a feed, mapped to the Comments table with public fields that
 * callers may read directly or through accessors. Unlike the draft entities it does not extend
 * EntityBase. It declares its own string id column, and the commentsFile @Finder matches that id
 * against the parentId column of the CommentsFile table to load an attached file row.
 */
package com.zentario.mobile.entity.comment;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 动态实体内返回的评论列表用到的是这个类
 */
@Table(name = "Comments")
public class Comments implements Serializable {

    /**
     * Loaded from the CommentsFile row whose parentId equals this entry's id; the field itself is
     * not a stored column.
     */
    @Finder(valueColumn = "id", targetColumn = "parentId")
    public CommentsFile commentsFile;

    @Column(column = "body")
    public String body;

    @Column(column = "authorIdname")
    public String authorIdname;

    /**
     * Declared as text here rather than inherited, so the key is whatever string the source
     * supplies.
     */
    @Column(column = "id")
    public String id;

    @Column(column = "createDate")
    public String createDate;

    /**
     * 是否已点赞
     */
    @Column(column = "ispraised")
    public boolean ispraised;

    /**
     * 条目是否为图片展示形式
     */
    @Column(column = "photo")
    public boolean photo;

    /**
     * 作者ID
     */
    @Column(column = "authorId")
    public String authorId;

    /**
     * 点赞次数
     */
    @Column(column = "praisenum")
    public String praisenum;

    /**
     * A separate text column spelled parendId; the commentsFile lookup uses this entry's id, not
     * this value.
     */
    @Column(column = "parendId")
    public String parendId;

    public String getParendId() {
        return parendId;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }

    /**
     * Leaves every field at its default, with strings null and both flags false until set.
     */
    public Comments() {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * 获取作者姓名
     *
     * @return 作者姓名
     */
    public String getAuthorIdname() {
        return authorIdname;
    }

    /**
     * 设置作者姓名
     *
     * @param authorIdname 作者姓名
     */
    public void setAuthorIdname(String authorIdname) {
        this.authorIdname = authorIdname;
    }

    /**
     * 获取点赞数量
     *
     * @return 点赞数量
     */
    public String getPraisenum() {
        // Returned as text, so a caller changing the count must parse it first: for example "3"
        // becomes 3, then 4, and "4" is stored back.
        return praisenum;
    }

    /**
     * 设置点赞数量
     *
     * @param praisenum 点赞数量
     */
    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    /**
     * 获取创建时间
     *
     * @return 创建时间
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * 设置创建时间
     *
     * @param createDate 创建时间
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * 是否已点赞
     */
    public boolean isIspraised() {
        return ispraised;
    }

    /**
     * 设置是否已点赞
     *
     * @param ispraised 是否已点赞
     */
    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }

    /**
     * 条目是否为图片展示形式
     */
    public boolean isPhoto() {
        return photo;
    }

    /**
     * 设置条目是否为图片展示形式
     *
     * @param photo 是否为图片展示形式
     */
    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public CommentsFile getCommentsFile() {
        return commentsFile;
    }

    public void setCommentsFile(CommentsFile commentsFile) {
        this.commentsFile = commentsFile;
    }

}
