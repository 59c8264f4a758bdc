/*
 * Describes one coworker: identifiers, names, contact details, department, a sort key and two
 * follow flags. Fields fall into three groups by accessor: some are read-only here, some are both
 * readable and writable, and the block from fax to employeenum can only be written. The class is
 * Serializable with no transient fields, so a serialized copy carries every field, the write-only
 * ones included.
 */
package com.zentario.mobile.entity;

public class CoworkerEntity implements java.io.Serializable {
    /**
     * userId, id and imUserId are separate fields; setId changes only id and never userId.
     */
    private String userId;
    private String userName;
    /**
     * sortLetters can be both read and set, unlike pinyin, which has only a getter and so reads
     * null on a new object.
     */
    private String sortLetters;
    private String imUserId;
    private String department;
    private String name;
    private String pinyin;
    private String id;
    /**
     * Both follow booleans default to false.
     */
    private boolean ismefollow;
    private String mobile;
    private String nickRowName;
    /**
     * hxusername, nickRowName and userName have getters only, so on a new object they return null.
     */
    private String hxusername;
    private String phone;
    private String title;
    private String email;
    private boolean isfollowme;
    /**
     * fax through employeenum have setters but no getters, so values written there cannot be read
     * back through this class; User has getters with the same field names.
     */
    private String fax;
    private String company;
    private String country;
    private String postalcode;
    private String city;
    private String shengri;
    private String xingbie;
    private String employeenum;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsmefollow() {
        return ismefollow;
    }

    public void setIsmefollow(boolean ismefollow) {
        this.ismefollow = ismefollow;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickRowName() {
        return nickRowName;
    }

    public String getHxusername() {
        return hxusername;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isIsfollowme() {
        return isfollowme;
    }

    public void setIsfollowme(boolean isfollowme) {
        this.isfollowme = isfollowme;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShengri(String shengri) {
        this.shengri = shengri;
    }

    public void setXingbie(String xingbie) {
        this.xingbie = xingbie;
    }

    public void setEmployeenum(String employeenum) {
        this.employeenum = employeenum;
    }
}
