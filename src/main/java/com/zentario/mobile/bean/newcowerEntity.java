/*
 * Holds a list of cowerentity in a public field that also has a getter and setter.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class newcowerEntity {
    public List<cowerentity> data;

    public List<cowerentity> getData() {
        return data;
    }

    public void setData(List<cowerentity> data) {
        this.data = data;
    }
}
