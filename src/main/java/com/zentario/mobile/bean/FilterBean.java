/*
 * A name with a select flag; both have setters and start as null and false until set.
 */
package com.zentario.mobile.bean;

public class FilterBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
