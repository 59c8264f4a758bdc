/*
 * One chart result: a group key and its aggregated amount.
 */
package com.zentario.mobile.entity.dashboarddetail2;

public class Values {

    /**
     * group1 : 业务机会1
     * statisticvalue : 100
     */

    private String group1;
    /**
     * A float holds whole numbers exactly only up to 16777216; larger sums round, so 16777217 is
     * stored as 16777216.
     */
    private float statisticvalue;

    public void setStatisticvalue(float statisticvalue) {
        this.statisticvalue = statisticvalue;
    }

    public float getStatisticvalue() {
        return statisticvalue;
    }

    public String getGroup1() {
        return group1;
    }

    public void setGroup1(String group1) {
        this.group1 = group1;
    }
}
