/*
 * Holds the charts available on a dashboard together with the permission flags for them, each
 * behind a plain setter and getter.
 */
package com.zentario.mobile.entity.dashboarddetail2;

import java.util.List;

public class DashboardListData {

    /**
     * charts : [{"displaytype":"Bar","statistictype":"sum","groupfield1":"name","viewid":"","name":"专题三","statisticfield":"amount","objid":"opportunity","id":"400d5c9cd1a96eed9ba62f11"},{"displaytype":"Column","statistictype":"sum","groupfield1":"name","viewid":"","name":"专题二","statisticfield":"amount","objid":"opportunity","id":"c097c609c85747f6f4eccc03"},{"displaytype":"Pie","statistictype":"sum","groupfield1":"name","viewid":"","name":"专题一","statisticfield":"amount","objid":"opportunity","id":"ca03ded91e7544bc622f50c9"}]
     * permission : {"isView":false,"isDelete":true,"isNew":true,"isModify":true}
     */

    private Permission permission;
    /**
     * In the sample, entries carry the same chart keys as ViewChart except display5, and the three
     * charts differ in displaytype: Bar, Column and Pie.
     */
    private List<Charts> charts;

    public void setCharts(List<Charts> charts) {
        this.charts = charts;
    }

    public List<Charts> getCharts() {
        return charts;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public Permission getPermission() {
        return permission;
    }

}
