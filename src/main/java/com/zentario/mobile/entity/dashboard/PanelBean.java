/*
 * Describes one panel. name and id are public fields, and name also has a getter; num and
 * createname are private and reached through getters.
 */
package com.zentario.mobile.entity.dashboard;

public class PanelBean {
    public String name;
    private int num;
    private String createname;
    public String id;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getCreatename() {
        return createname;
    }
}
