/*
 * Holds a name, an id and a havecheck string. Only havecheck can be changed after the object is
 * filled, through setHavecheck.
 */
package com.zentario.mobile.entity.beau;

public class FilterCountEntity {
    private String name;
    private String havecheck;
    private String id;

    public String getName() {
        return name;
    }

    public String getHavecheck() {
        return havecheck;
    }

    public void setHavecheck(String havecheck) {
        this.havecheck = havecheck;
    }

    public String getId() {
        return id;
    }
}
