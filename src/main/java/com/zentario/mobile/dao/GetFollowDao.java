/*
 * Synchronous follow calls, each taking a JSON string and returning a string result.
 */
package com.zentario.mobile.dao;

public interface GetFollowDao {
    //添加/移除关注
    String operateFollowRelation(String json);

    String getfollower(String json);

    //获取某条动态的被关注者（or 关注者）
    String getRecordFollowUsers(String json);
}
