package com.zentario.mobile.entity;

public class RecentItem {
    private String name;
    private String message;
    private String time;
    private String fromUserId;
    private String id;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
