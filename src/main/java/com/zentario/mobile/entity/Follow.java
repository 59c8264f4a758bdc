/*
 * Holds three strings for a follow entry, a type, a parent id and a status, with no validation or
 * defaults.
 */
package com.zentario.mobile.entity;

/**
 * 关注模块，数据装载类
 */
public class Follow {
    private String followType;
    private String parentId;
    private String followStatus;

    /**
     * All three arguments are strings, so swapping type and status compiles without complaint.
     */
    public Follow(String followType, String parentId, String followStatus) {
        this.followType = followType;
        this.parentId = parentId;
        this.followStatus = followStatus;
    }

    /**
     * Leaves all three fields null for callers that fill them through the setters.
     */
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
