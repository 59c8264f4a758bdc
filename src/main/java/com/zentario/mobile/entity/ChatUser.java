/*
 * Holds one chat user's profile as plain fields: contact details, counters kept as strings, an
 * image as raw bytes and two follow flags. Each value goes in and out through its own accessor
 * with no checks or conversion, so whatever a caller stores, null included, comes back unchanged.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * Implements Serializable and marks no field transient, so every field, the image bytes included,
 * goes into a serialized copy.
 */
public class ChatUser implements Serializable {
    private String aboutme;
    private String address;
    /**
     * This count, feedandcomnum and praisenum are strings, so callers must parse them before doing
     * any arithmetic.
     */
    private String commentednum;
    /**
     * createDate and lastModifyDate have only setters, so neither value can be read back through
     * this class.
     */
    private String createDate;
    private String email;
    private String feedandcomnum;
    private String lastModifyDate;
    private String mobile;
    private String name;
    private String phone;
    private String praisenum;
    private String title;
    private String userid;
    private byte[] img;
    /**
     * Both follow flags are false until a setter changes them.
     */
    private boolean isfollowme;
    private boolean ismefollow;
    /**
     * profilename and rolename have getters but no setters, and nothing in this class assigns
     * them, so on a new object both return null.
     */
    private String profilename;
    private String rolename;

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommentednum() {
        return commentednum;
    }

    public void setCommentednum(String commentednum) {
        this.commentednum = commentednum;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFeedandcomnum() {
        return feedandcomnum;
    }

    public void setFeedandcomnum(String feedandcomnum) {
        this.feedandcomnum = feedandcomnum;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Returns the same array object that was stored, not a copy, so changing its bytes changes
     * this user's image too.
     */
    public byte[] getImg() {
        return img;
    }

    public void setImg(byte[] img) {
        this.img = img;
    }

    public boolean isIsfollowme() {
        return isfollowme;
    }

    public void setIsfollowme(boolean isfollowme) {
        this.isfollowme = isfollowme;
    }

    public boolean isIsmefollow() {
        return ismefollow;
    }

    public void setIsmefollow(boolean ismefollow) {
        this.ismefollow = ismefollow;
    }

    public String getProfilename() {
        return profilename;
    }

    public String getRolename() {
        return rolename;
    }
}
