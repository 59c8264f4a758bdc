/*
 * Collects a user's editable profile values into one Serializable object: name, contact details,
 * title, address, about text, role and profile names, a photo bitmap and raw image bytes.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

public class UserBasicInfoForUpdate implements Serializable {
    private String name;
    private String phone;
    private String mobile;
    private String email;
    private String title;
    private String address;
    /**
     * userId is a public field with no accessors, so it is read and written directly.
     */
    public String userId;
    /**
     * After deserialization this field is null, while img below keeps its bytes; imgphoto has only
     * a setter.
     */
    private transient android.graphics.Bitmap imgphoto;// 头像图片不随对象序列化
    private String about;
    private String rolename;
    /**
     * profilename and img are write-only here, while rolename can be both read and set.
     */
    private String profilename;
    private byte[] img;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImgphoto(android.graphics.Bitmap imgphoto) {
        this.imgphoto = imgphoto;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setProfilename(String profilename) {
        this.profilename = profilename;
    }

    /**
     * Stores the caller's array itself, so later changes to it show up here and in any serialized
     * copy made afterwards.
     */
    public void setImg(byte[] img) {
        this.img = img;
    }
}
