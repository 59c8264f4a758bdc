/*
 * Holds a value with its id and field type, plus an isname flag that is false unless the
 * four-argument constructor sets it.
 */
package com.zentario.mobile.model;

public class ExcelBean {

    public String value;
    public String id;
    public String fieldtype;
    public boolean isname;

    public ExcelBean(String value, String id, String fieldtype) {
        this.value = value;
        this.id = id;
        this.fieldtype = fieldtype;
    }

    /**
     * isname is a boxed Boolean that gets unboxed, so passing null throws NullPointerException.
     */
    public ExcelBean(String value, String id, String fieldtype, Boolean isname) {
        this.value = value;
        this.id = id;
        this.fieldtype = fieldtype;
        this.isname = isname;
    }


}
