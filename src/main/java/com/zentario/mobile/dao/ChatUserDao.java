/*
 * Synchronous user-info calls from JSON to string; each declares throws Exception, which callers
 * must handle.
 */
package com.zentario.mobile.dao;

public interface ChatUserDao {
    //当前用户信息
    String getUserInfo(String json) throws Exception;
    //修改当前用户信息
    String updateUserInfo(String json) throws Exception;
    //获取好友 / 群成员信息
    String getMEUserInfo(String json) throws Exception;
}
