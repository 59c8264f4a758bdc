/*
 * Wraps the list of Charts. The setter keeps the given list reference, not a copy.
 */
package com.zentario.mobile.entity.dashboard;

import java.util.List;

public class Data{
    private List<Charts> charts;

    public void setCharts(List<Charts> charts){
        this.charts = charts;
    }
    public List<Charts> getCharts(){
        return this.charts;
    }

}
