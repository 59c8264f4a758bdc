/*
 * Holds one user's profile as fourteen strings, all read-only here: name, contact numbers, email,
 * title, company, address parts, shengri, xingbie, employeenum and id.
 */
package com.zentario.mobile.entity;

public class User {
    private String name;
    private String email;
    private String phone;
    private String fax;
    private String mobile;
    private String title;
    private String company;
    private String country;
    private String postalcode;
    private String city;
    private String shengri;
    private String xingbie;
    private String employeenum;
    /**
     * There are no setters, so a new User returns null from every getter; the field names match
     * CoworkerEntity's write-only fields from fax to employeenum.
     */
    private String id;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getCity() {
        return city;
    }

    public String getShengri() {
        return shengri;
    }

    public String getXingbie() {
        return xingbie;
    }

    public String getEmployeenum() {
        return employeenum;
    }

    public String getId() {
        return id;
    }
}
