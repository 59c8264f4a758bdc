/*
 * Bundles ChartInfo settings with lists of Series and Data, raw row maps, a list of group strings,
 * value data, and the ObjectInfo, ReportInfo, ViewInfo and map field objects. Every member is a
 * bare accessor. Each setter stores the given reference, and each field stays null until it is
 * set.
 */
package com.zentario.mobile.entity.dashboarddetail;

import java.util.List;
import java.util.Map;

public class DashboardDetailBean{
    private List<Series> series;
    /**
     * Kept as text and never parsed here, so its format is whatever the filler supplies.
     */
    private String refreshDate;
    /**
     * Data resolves to com.zentario.mobile.entity.dashboarddetail.Data, not the dashboard package's
     * Data that wraps the charts list.
     */
    private List<Data> data;
    /**
     * Elements are typed only as Object, so a reader must check or cast each one. Nothing here
     * constrains what the list contains.
     */
    private List<Object> valueDataArr;
    private String dataOrigin;
    /**
     * A single String, separate from valueDataArr. Setting one leaves the other unchanged.
     */
    private String valueData;
    /**
     * Holds rows as raw string-keyed maps rather than ListChartData wrappers, so keys and value
     * types are whatever the filler put in. The getter returns the same list object.
     */
    private List<Map<String,Object>> listChartData;
    private List<String> groupOneArr;
    private ChartInfo chartInfo;

    private ObjectInfo objectInfo;

    private MapGroupOneField mapGroupOneField;
    private MapGroupTwoField mapGroupTwoField;

    private MapSummaryField mapSummaryField;

    private ReportInfo reportInfo;
    private ViewInfo viewInfo;

    public void setRefreshDate(String refreshDate){
        this.refreshDate = refreshDate;
    }
    public String getRefreshDate(){
        return this.refreshDate;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public void setMapGroupOneField(MapGroupOneField mapGroupOneField) {
        this.mapGroupOneField = mapGroupOneField;
    }
    public MapGroupOneField getMapGroupOneField() {
        return this.mapGroupOneField;
    }

    public void setMapGroupTwoField(MapGroupTwoField mapGroupTwoField) {
        this.mapGroupTwoField = mapGroupTwoField;
    }
    public MapGroupTwoField getMapGroupTwoField() {
        return this.mapGroupTwoField;
    }

    public List<Series> getSeries() {
        return series;
    }

    public void setSeries(List<Series> series) {
        this.series = series;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setValueDataArr(List<Object> valueDataArr) {
        this.valueDataArr = valueDataArr;
    }

    public List<Object> getValueDataArr() {
        return valueDataArr;
    }

    public void setChartInfo(ChartInfo chartInfo) {
        this.chartInfo = chartInfo;
    }
    public ChartInfo getChartInfo() {
        return this.chartInfo;
    }

    public List<Map<String, Object>> getListChartData() {
        return listChartData;
    }

    public void setListChartData(List<Map<String, Object>> listChartData) {
        this.listChartData = listChartData;
    }

    public void setGroupOneArr(List<String> groupOneArr) {
        this.groupOneArr = groupOneArr;
    }
    public List<String> getGroupOneArr() {
        return this.groupOneArr;
    }

    public void setDataOrigin(String dataOrigin) {
        this.dataOrigin = dataOrigin;
    }
    public String getDataOrigin() {
        return this.dataOrigin;
    }

    public String getValueData() {
        return valueData;
    }

    public void setValueData(String valueData) {
        this.valueData = valueData;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }
    public ReportInfo getReportInfo() {
        return this.reportInfo;
    }

    public ObjectInfo getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(ObjectInfo objectInfo) {
        this.objectInfo = objectInfo;
    }

    public void setMapSummaryField(MapSummaryField mapSummaryField) {
        this.mapSummaryField = mapSummaryField;
    }
    public MapSummaryField getMapSummaryField() {
        return this.mapSummaryField;
    }

}
