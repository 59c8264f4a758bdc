/*
 * Holds one record's fields as plain strings with getters only. The schedule start and end times
 * stay unparsed text, so callers must do any date handling.
 */
package com.zentario.mobile.model;

public class DataBean {
    private String schedstarttime;
    private String schedendtime;
    private String status;
    private String name;
    private String address;
    /**
     * Kept as a string, not a boolean.
     */
    private String injeopardy;
    private String id;

    public String getSchedstarttime() {
        return schedstarttime;
    }

    public String getSchedendtime() {
        return schedendtime;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getInjeopardy() {
        return injeopardy;
    }

    public String getId() {
        return id;
    }
}
