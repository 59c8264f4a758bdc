/*
 * Carries three text values for a follow action as a plain object with no table or column
 * annotations, so unlike the other entities in this package it is not mapped to a table.
 */
package com.zentario.mobile.entity.chat;

public class Follow {

    private String followType;
    private String parentId;
    private String followStatus;

    public Follow(String followType, String parentId, String followStatus) {
        this.followType = followType;
        this.parentId = parentId;
        this.followStatus = followStatus;
    }

    public Follow() {
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }
}
