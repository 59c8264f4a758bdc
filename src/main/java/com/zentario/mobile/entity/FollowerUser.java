/*
 * Holds a single user id that this class can read but never sets.
 */
package com.zentario.mobile.entity;

public class FollowerUser {
    private String userid;

    public String getUserid() {
        return userid;
    }
}
