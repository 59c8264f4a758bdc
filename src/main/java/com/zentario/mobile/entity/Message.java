package com.zentario.mobile.entity;

public class Message {
    private String context;
    private String time;
    private String isNew;
    private String id;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getId() {
        return id;
    }
}
