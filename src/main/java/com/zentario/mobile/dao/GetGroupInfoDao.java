/*
 * Fetches group information synchronously from a JSON request, returning a string.
 */
package com.zentario.mobile.dao;

public interface GetGroupInfoDao {
    //获取群组信息
    String getgroupinfo(String json);
}
