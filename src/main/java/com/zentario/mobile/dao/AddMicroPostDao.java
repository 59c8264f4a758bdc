/*
 * Synchronous micro-post calls for plain posts, votes and followed posts, each mapping a JSON
 * string to a string result.
 */
package com.zentario.mobile.dao;

public interface AddMicroPostDao {
    //普通帖子
    String addMicroPost(String json);
    //创建投票
    String addMicroPostL(String json);
    //点击动态查看投票数据
    String addMicroPostD(String json);
    //我关注的微帖接口
    String addMicroPostF(String json);
}
