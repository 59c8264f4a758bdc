/*
 * Holds an int id, a user id and one string of user data; userId is write-only, while the other
 * two can be read and written.
 */
package com.zentario.mobile.entity;

public class MyInformationTable {
    private int id;
    private String userId;
    private String userdata1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserdata1() {
        return userdata1;
    }

    public void setUserdata1(String userdata1) {
        this.userdata1 = userdata1;
    }
}
