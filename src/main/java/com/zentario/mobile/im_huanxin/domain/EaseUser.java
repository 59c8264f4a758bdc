/*
 * Holds a user's names; the initial letter can only be set, and the nickname and username can only
 * be read.
 */
package com.zentario.mobile.im_huanxin.domain;

public class EaseUser {
    private String nickname;
    private String initialLetter;
    private String username;

    public String getNickname() {
        return nickname;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getUsername() {
        return username;
    }
}
