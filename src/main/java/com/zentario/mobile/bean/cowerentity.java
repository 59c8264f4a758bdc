/*
 * name and pinyin are public fields with no setters; id is private and read only through getId.
 */
package com.zentario.mobile.bean;

public class cowerentity {
    public String name;
    public String pinyin;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
