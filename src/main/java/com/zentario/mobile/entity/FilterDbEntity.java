/*
 * Holds one filter entry as an int id plus string fields, with accessors and two constructors.
 * name and label are public and also have getters and setters, so either path reaches the same
 * field.
 */
package com.zentario.mobile.entity;

public class FilterDbEntity {

    private int id;
    public String name;
    public String label;
    private String prefix;
    private String obid;
    private String edittext;
    private String fieldtype;
    private String lidx;
    /**
     * lname is set only through setLname, because neither constructor takes it.
     */
    private String lname;
    /**
     * getValues and setValues read and write valuesx, and no accessor is named after the field
     * itself.
     */
    private String valuesx;

    public String getLidx() {
        return lidx;
    }

    public void setLidx(String lidx) {
        this.lidx = lidx;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getValues() {
        return valuesx;
    }

    public void setValues(String values) {
        this.valuesx = values;
    }

    public String getFieldType() {
        return fieldtype;
    }

    public void setFieldType(String fieldType) {
        this.fieldtype = fieldType;
    }

    public String getEdittext() {
        return edittext;
    }

    /**
     * Arguments come with obid before prefix, unlike the field order. Both are String, so swapping
     * them still compiles. lname is left null.
     */
    public FilterDbEntity(int id, String name, String label, String obid,
                          String prefix, String edittext, String fieldtype, String values, String lidx) {
        super();
        this.id = id;
        this.name = name;
        this.label = label;
        this.obid = obid;
        this.prefix = prefix;
        this.edittext = edittext;
        this.fieldtype = fieldtype;
        this.valuesx = values;
        this.lidx = lidx;
    }

    /**
     * id starts at 0 and every string field at null.
     */
    public FilterDbEntity() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getObid() {
        return obid;
    }

    public void setObid(String message) {
        this.obid = message;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setEdittext(String edittext) {
        this.edittext = edittext;
    }
}
