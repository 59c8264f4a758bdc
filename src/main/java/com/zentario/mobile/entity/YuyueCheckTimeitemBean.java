/*
 * Pairs a start-time string with an end-time string, both public and set by the constructor.
 */
package com.zentario.mobile.entity;

public class YuyueCheckTimeitemBean {
    public String starttimes;
    public String endtimes;

    public YuyueCheckTimeitemBean(String starttimes, String endtimes) {
        this.starttimes = starttimes;
        this.endtimes = endtimes;
    }

}
