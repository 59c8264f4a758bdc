/*
 * Synchronous calls for post and comment actions and for reading and inserting customers, leads
 * and contacts; most take JSON and all return a string.
 */
package com.zentario.mobile.dao;

public interface HandleDao {

    //点赞
    String xihuan(String json);

    String shoucang(String json);

    //删除帖子
    String removetiezi(String json);

    //获取新客户
    String getAccount(int Pas, int size, String guid);

    //新增客户
    String insertAccount(String json);

    /**
     * The only call here that takes no arguments.
     */
    String liuyan();

    //积极评论
    String praisedcomment(String json);
    //插入潜在客户
    String insertLead(String json,String objectApiName);
    //插入联系人
    String insertContact(String json);

    //删除评论
    String removecomment(String json);
}
