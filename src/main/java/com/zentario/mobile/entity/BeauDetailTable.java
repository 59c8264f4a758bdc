package com.zentario.mobile.entity;

public class BeauDetailTable {
    private String entityid;
    private String userdata4;
    private int id;
    private String userdata2;
    private String userdata3;
    private String userdata1;
    private String userdata5;

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public void setUserdata4(String userdata4) {
        this.userdata4 = userdata4;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserdata2() {
        return userdata2;
    }

    public void setUserdata2(String userdata2) {
        this.userdata2 = userdata2;
    }

    public String getUserdata3() {
        return userdata3;
    }

    public void setUserdata3(String userdata3) {
        this.userdata3 = userdata3;
    }

    public String getUserdata1() {
        return userdata1;
    }

    public void setUserdata1(String userdata1) {
        this.userdata1 = userdata1;
    }

    public void setUserdata5(String userdata5) {
        this.userdata5 = userdata5;
    }
}
