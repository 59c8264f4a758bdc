/*
 * File-post operations: download by URL, paged loading, item data setup, edit and delete by user
 * and post id, and setPostOver with a flag; none returns a value.
 */
package com.zentario.mobile.dao;

public interface FilePostEngine {
    void DownLoad(String url,boolean refresh);
    void updateLoading(int PageStart,String userId);
    void setdatas(String name,String size,String path,String title,int nameView,String imgurl);
    void Edit(String userId,String postId);
    void Delete(String userId,String postId);
    void setPostOver(boolean postOver,String userId);
}
