/*
 * Holds the settings of one chart as plain properties, alongside an isagreement string and a
 * Values object from this package. Each member is a bare getter and setter, so values pass through
 * unconverted and unchecked. Numeric-looking settings such as width, height and min are kept as
 * text, as are the is-prefixed flags. Every field starts as null, and fields may be set in any
 * order. DashboardDetailBean holds one instance through its chartInfo field.
 */
package com.zentario.mobile.entity.dashboarddetail;

/**
 * Same scalar fields as com.zentario.mobile.entity.dashboard.Charts, plus isagreement and without
 * summaryChartList. The classes are independent, so keep them aligned by hand if both must carry a
 * new field.
 */
public class ChartInfo{
    /**
     * dashboardtype and the other scalar fields accept null, an empty string or any text. No field
     * is checked against a fixed set of values.
     */
    private String dashboardtype;
    private String xcon;
    private String ycon;
    private String xgather;
    private String reportid;
    private String name;
    private String id;
    private String unit;
    private String dashboardsortcondition;
    private String dashboardsorttype;
    /**
     * Kept as text, so numeric use needs parsing first. Integer.parseInt rejects both null and an
     * empty string with a NumberFormatException.
     */
    private String recordnum;
    /**
     * A String flag, not a boolean. Compare it with equals rather than ==, and treat null as its
     * own case.
     */
    private String isurl;
    private String dashboardid;
    private String dashboardx;
    private String dashboardy;
    /**
     * width and height are independent strings. Setting one leaves the other, and dashboardx and
     * dashboardy, unchanged.
     */
    private String width;
    private String height;
    private String linkageid;
    /**
     * Four independent strings with no order enforced: calling setMin("100") and then setMax("20")
     * stores both unchanged. Compared as text, "100" sorts before "20", so ordering them by value
     * needs numeric parsing.
     */
    private String min;
    private String mid1;
    private String mid2;
    private String max;
    private String summaryway;
    private String objectid;
    private String viewid;
    /**
     * Another text flag. Its stored value is returned exactly as it was set, with no mapping to
     * true or false.
     */
    private String islightning;
    /**
     * The four linkageGroupOne fields and the four linkageGroupTwo fields are parallel sets.
     * Updating one group's ID, Api, Value or DateType touches nothing in the other group.
     */
    private String linkageGroupOneID;
    private String linkageGroupOneApi;
    private String linkageGroupOneValue;
    private String linkageGroupOneDateType;
    private String linkageGroupTwoID;
    private String linkageGroupTwoApi;
    private String linkageGroupTwoValue;
    private String linkageGroupTwoDateType;
    /**
     * Separate from linkageGroupOneDateType and linkageGroupTwoDateType. No setter copies between
     * them, so the two pairs can disagree.
     */
    private String onegroupdatetype;
    private String twogroupdatetype;
    /**
     * isRefresh through isshowtotal are text flags that this class stores but never acts on.
     */
    private String isRefresh;
    private String isSaveCacheData;
    private String isshowvalue;
    private String isshowpercent;
    private String isshowtotal;
    /**
     * detailUserKey and detailTimeKey are opaque strings, returned exactly as stored.
     */
    private String detailUserKey;
    private String detailTimeKey;
    /**
     * Values resolves to this package's type, com.zentario.mobile.entity.dashboarddetail.Values,
     * not the empty one in the dashboard package.
     */
    private Values values;

    private String isagreement;

    /**
     * Returns the stored string as is, or null when setIsagreement has not been called.
     */
    public String getIsagreement() {
        return isagreement;
    }

    public void setIsagreement(String isagreement) {
        this.isagreement = isagreement;
    }

    /**
     * Like every setter here, it replaces the previous value without validation, trimming or a
     * null check.
     */
    public void setDashboardtype(String dashboardtype){
        this.dashboardtype = dashboardtype;
    }
    public String getDashboardtype(){
        return this.dashboardtype;
    }
    public void setXcon(String xcon){
        this.xcon = xcon;
    }
    public String getXcon(){
        return this.xcon;
    }
    public void setYcon(String ycon){
        this.ycon = ycon;
    }
    public String getYcon(){
        return this.ycon;
    }
    public void setXgather(String xgather){
        this.xgather = xgather;
    }
    public String getXgather(){
        return this.xgather;
    }
    public void setReportid(String reportid){
        this.reportid = reportid;
    }
    public String getReportid(){
        return this.reportid;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setUnit(String unit){
        this.unit = unit;
    }
    public String getUnit(){
        return this.unit;
    }
    public void setDashboardsortcondition(String dashboardsortcondition){
        this.dashboardsortcondition = dashboardsortcondition;
    }
    public String getDashboardsortcondition(){
        return this.dashboardsortcondition;
    }
    public void setDashboardsorttype(String dashboardsorttype){
        this.dashboardsorttype = dashboardsorttype;
    }
    public String getDashboardsorttype(){
        return this.dashboardsorttype;
    }
    public void setRecordnum(String recordnum){
        this.recordnum = recordnum;
    }
    public String getRecordnum(){
        return this.recordnum;
    }
    public void setIsurl(String isurl){
        this.isurl = isurl;
    }
    public String getIsurl(){
        return this.isurl;
    }
    public void setDashboardid(String dashboardid){
        this.dashboardid = dashboardid;
    }
    public String getDashboardid(){
        return this.dashboardid;
    }
    public void setDashboardx(String dashboardx){
        this.dashboardx = dashboardx;
    }
    public String getDashboardx(){
        return this.dashboardx;
    }
    public void setDashboardy(String dashboardy){
        this.dashboardy = dashboardy;
    }
    public String getDashboardy(){
        return this.dashboardy;
    }
    public void setWidth(String width){
        this.width = width;
    }
    public String getWidth(){
        return this.width;
    }
    public void setHeight(String height){
        this.height = height;
    }
    public String getHeight(){
        return this.height;
    }
    public void setLinkageid(String linkageid){
        this.linkageid = linkageid;
    }
    public String getLinkageid(){
        return this.linkageid;
    }
    public void setMin(String min){
        this.min = min;
    }
    public String getMin(){
        return this.min;
    }
    public void setMid1(String mid1){
        this.mid1 = mid1;
    }
    public String getMid1(){
        return this.mid1;
    }
    public void setMid2(String mid2){
        this.mid2 = mid2;
    }
    public String getMid2(){
        return this.mid2;
    }
    public void setMax(String max){
        this.max = max;
    }
    public String getMax(){
        return this.max;
    }
    public void setSummaryway(String summaryway){
        this.summaryway = summaryway;
    }
    public String getSummaryway(){
        return this.summaryway;
    }
    public void setObjectid(String objectid){
        this.objectid = objectid;
    }
    public String getObjectid(){
        return this.objectid;
    }
    public void setViewid(String viewid){
        this.viewid = viewid;
    }
    public String getViewid(){
        return this.viewid;
    }
    public void setIslightning(String islightning){
        this.islightning = islightning;
    }
    public String getIslightning(){
        return this.islightning;
    }
    public void setLinkageGroupOneID(String linkageGroupOneID){
        this.linkageGroupOneID = linkageGroupOneID;
    }
    public String getLinkageGroupOneID(){
        return this.linkageGroupOneID;
    }
    public void setLinkageGroupOneApi(String linkageGroupOneApi){
        this.linkageGroupOneApi = linkageGroupOneApi;
    }
    public String getLinkageGroupOneApi(){
        return this.linkageGroupOneApi;
    }
    public void setLinkageGroupOneValue(String linkageGroupOneValue){
        this.linkageGroupOneValue = linkageGroupOneValue;
    }
    public String getLinkageGroupOneValue(){
        return this.linkageGroupOneValue;
    }
    public void setLinkageGroupOneDateType(String linkageGroupOneDateType){
        this.linkageGroupOneDateType = linkageGroupOneDateType;
    }
    public String getLinkageGroupOneDateType(){
        return this.linkageGroupOneDateType;
    }
    public void setLinkageGroupTwoID(String linkageGroupTwoID){
        this.linkageGroupTwoID = linkageGroupTwoID;
    }
    public String getLinkageGroupTwoID(){
        return this.linkageGroupTwoID;
    }
    public void setLinkageGroupTwoApi(String linkageGroupTwoApi){
        this.linkageGroupTwoApi = linkageGroupTwoApi;
    }
    public String getLinkageGroupTwoApi(){
        return this.linkageGroupTwoApi;
    }
    public void setLinkageGroupTwoValue(String linkageGroupTwoValue){
        this.linkageGroupTwoValue = linkageGroupTwoValue;
    }
    public String getLinkageGroupTwoValue(){
        return this.linkageGroupTwoValue;
    }
    public void setLinkageGroupTwoDateType(String linkageGroupTwoDateType){
        this.linkageGroupTwoDateType = linkageGroupTwoDateType;
    }
    public String getLinkageGroupTwoDateType(){
        return this.linkageGroupTwoDateType;
    }
    public void setOnegroupdatetype(String onegroupdatetype){
        this.onegroupdatetype = onegroupdatetype;
    }
    public String getOnegroupdatetype(){
        return this.onegroupdatetype;
    }
    public void setTwogroupdatetype(String twogroupdatetype){
        this.twogroupdatetype = twogroupdatetype;
    }
    public String getTwogroupdatetype(){
        return this.twogroupdatetype;
    }
    public void setIsRefresh(String isRefresh){
        this.isRefresh = isRefresh;
    }
    public String getIsRefresh(){
        return this.isRefresh;
    }
    public void setIsSaveCacheData(String isSaveCacheData){
        this.isSaveCacheData = isSaveCacheData;
    }
    public String getIsSaveCacheData(){
        return this.isSaveCacheData;
    }
    public void setIsshowvalue(String isshowvalue){
        this.isshowvalue = isshowvalue;
    }
    public String getIsshowvalue(){
        return this.isshowvalue;
    }
    public void setIsshowpercent(String isshowpercent){
        this.isshowpercent = isshowpercent;
    }
    public String getIsshowpercent(){
        return this.isshowpercent;
    }
    public void setIsshowtotal(String isshowtotal){
        this.isshowtotal = isshowtotal;
    }
    public String getIsshowtotal(){
        return this.isshowtotal;
    }
    public void setDetailUserKey(String detailUserKey){
        this.detailUserKey = detailUserKey;
    }
    public String getDetailUserKey(){
        return this.detailUserKey;
    }
    public void setDetailTimeKey(String detailTimeKey){
        this.detailTimeKey = detailTimeKey;
    }
    public String getDetailTimeKey(){
        return this.detailTimeKey;
    }
    /**
     * Stores the given reference. Passing null resets the field so that getValues returns null
     * again.
     */
    public void setValues(Values values){
        this.values = values;
    }
    public Values getValues(){
        return this.values;
    }

}
