/*
 * Carries four public String fields for one contact, with a toString that joins them into one
 * line.
 */
package com.zentario.mobile.entity;

/**
 * 环信联系人实体
 */

public class EaseContactEntity {

    public String isJoinGroup;

    public String userId;

    public String imUserId;

    public String userName;


    @Override
    public String toString() {
        // Fields appear in a different order from their declarations, and a null field prints as
        // null.
        return "EaseContactEntity{" +
                "imUserId='" + imUserId + '\'' +
                ", userName='" + userName + '\'' +
                ", isJoinGroup='" + isJoinGroup + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
