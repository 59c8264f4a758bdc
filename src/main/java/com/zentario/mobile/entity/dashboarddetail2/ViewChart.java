/*
 * Defines one chart: how it is drawn (displaytype), how values are aggregated (statistictype),
 * which object and field feed it (objid, statisticfield) and which field it groups by
 * (groupfield1). All fields are Strings with plain setters and getters; nothing is validated or
 * defaulted, so unset fields read as null.
 */
package com.zentario.mobile.entity.dashboarddetail2;

public class ViewChart {

    /**
     * displaytype : Bar
     * statistictype : sum
     * viewid :
     * name : 专题三
     * statisticfield : amount
     * objid : opportunity
     * id : 400d5c9cd1a96eed9ba62f11
     * groupfield1 : name
     * display5 :
     */

    private String displaytype;
    private String statistictype;
    /**
     * Sent empty in the sample; an empty string and null are distinct values here, and nothing in
     * this class maps one to the other.
     */
    private String viewid;
    private String name;
    private String statisticfield;
    private String objid;
    private String id;
    /**
     * Name of the grouping field; in the sample DashboardDetailBean2.group1label is the display
     * label for it.
     */
    private String groupfield1;
    private String display5;

    public void setDisplaytype(String displaytype) {
        this.displaytype = displaytype;
    }

    public String getDisplaytype() {
        return displaytype;
    }

    public void setStatistictype(String statistictype) {
        this.statistictype = statistictype;
    }

    public String getStatistictype() {
        return statistictype;
    }

    public void setViewid(String viewid) {
        this.viewid = viewid;
    }

    public String getViewid() {
        return viewid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getObjid() {
        return objid;
    }

    public void setStatisticfield(String statisticfield) {
        this.statisticfield = statisticfield;
    }

    public String getStatisticfield() {
        return statisticfield;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGroupfield1(String groupfield1) {
        this.groupfield1 = groupfield1;
    }

    public String getGroupfield1() {
        return groupfield1;
    }

    public void setDisplay5(String display5) {
        this.display5 = display5;
    }

    public String getDisplay5() {
        return display5;
    }
}
