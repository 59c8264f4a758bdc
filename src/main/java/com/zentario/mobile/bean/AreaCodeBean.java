/*
 * Read-only pair of name and num strings; nothing in the class assigns either field.
 */
package com.zentario.mobile.bean;

public class AreaCodeBean {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
