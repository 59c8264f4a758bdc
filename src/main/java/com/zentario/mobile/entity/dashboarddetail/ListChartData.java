/*
 * Wraps a single Map<String,Object>. The setter keeps the caller's map itself, so later changes to
 * it show through the getter.
 */
package com.zentario.mobile.entity.dashboarddetail;

import java.util.Map;

public class ListChartData{
    private Map<String,Object> listChartData;

    public Map<String, Object> getListChartData() {
        return listChartData;
    }

    public void setListChartData(Map<String, Object> listChartData) {
        this.listChartData = listChartData;
    }
}
