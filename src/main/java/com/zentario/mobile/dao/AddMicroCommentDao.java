/*
 * Synchronous comment calls: each takes a JSON request string and returns a string result, with no
 * callback.
 */
package com.zentario.mobile.dao;

public interface AddMicroCommentDao {
    String addMicroComment(String json);
    //删除评论
    String shanchucomment(String json);
}
