/*
 * Identifies an entry by name, id and viewid, all private and read through getters only.
 */
package com.zentario.mobile.entity.dashboarddetail2;

public class Charts {
    private String name;
    private String id;
    private String viewid;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getViewid() {
        return viewid;
    }
}
