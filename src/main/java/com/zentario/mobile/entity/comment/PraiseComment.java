package com.zentario.mobile.entity.comment;

/**
 * 点赞
 */
public class PraiseComment {
    /**
     * Not annotated for xUtils, so this is never stored locally.
     */
    private String commentId;

    /**
     * Held as a string; this class checks no value.
     */
    private String likeOrDislike;

    /**
     * 获取评论ID
     *
     * @return commentId 评论ID
     */
    public String getCommentId() {
        return commentId;
    }

    /**
     * 设置评论ID
     *
     * @param commentId 评论ID
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * 获取点赞或取消赞的值
     *
     * @return likeOrDislike 点赞或取消赞的值
     */
    public String getLikeOrDislike() {
        return likeOrDislike;
    }

    /**
     * 设置点赞或取消赞的值
     *
     * @param likeOrDislike 点赞或取消赞的值
     */
    public void setLikeOrDislike(String likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

}
