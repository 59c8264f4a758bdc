/*
 * Holds one chart's detail payload: the chart definition in viewChart, the measured field in
 * statisticField and the grouped results in values, with currency, title and the grouping label
 * alongside. Every field is private and reached only through its paired setter and getter, which
 * store and return the reference as given.
 */
package com.zentario.mobile.entity.dashboarddetail2;

import java.util.List;

public class DashboardDetailBean2 {

    /**
     * currenc : CNY
     * isManyCharts : N
     * viewChart : {"displaytype":"Bar","statistictype":"sum","viewid":"","name":"专题三","statisticfield":"amount","objid":"opportunity","id":"400d5c9cd1a96eed9ba62f11","groupfield1":"name","display5":""}
     * group1label : 业务机会名称
     * values : [{"group1":"业务机会1","statisticvalue":100},{"group1":"业务机会2","statisticvalue":100},{"group1":"业务机会3","statisticvalue":300},{"group1":"业务机会33","statisticvalue":1},{"group1":"qwewqe","statisticvalue":1},{"group1":"asdasd","statisticvalue":1},{"group1":"bhgghg","statisticvalue":1},{"group1":"rrr","statisticvalue":1},{"group1":"qwer","statisticvalue":1},{"group1":"ght","statisticvalue":1}]
     * name : 专题三
     * statisticField : {"expressiontype":"sum","fieldlabel":"总金额","id":"amount","fieldtype":"C"}
     */

    private String currenc;
    /**
     * A flag held as text; the sample sends N, so callers compare strings rather than test a
     * boolean.
     */
    private String isManyCharts;
    private ViewChart viewChart;
    /**
     * Display label for the grouping; in the sample it labels the field that viewChart.groupfield1
     * names, and each entry's group1 carries one value of that field.
     */
    private String group1label;
    /**
     * One entry per group, in the list's own order; the sample has ten, and the field stays null
     * until setValues is called.
     */
    private List<Values> values;
    private String name;
    private StatisticField statisticField;

    public void setCurrenc(String currenc) {
        this.currenc = currenc;
    }

    public String getCurrenc() {
        return currenc;
    }

    public void setIsManyCharts(String isManyCharts) {
        this.isManyCharts = isManyCharts;
    }

    public String getIsManyCharts() {
        return isManyCharts;
    }

    public void setViewChart(ViewChart viewChart) {
        this.viewChart = viewChart;
    }

    public ViewChart getViewChart() {
        return viewChart;
    }

    public void setGroup1label(String group1label) {
        this.group1label = group1label;
    }

    public String getGroup1label() {
        return group1label;
    }

    public void setValues(List<Values> values) {
        this.values = values;
    }

    public List<Values> getValues() {
        return values;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStatisticField(StatisticField statisticField) {
        this.statisticField = statisticField;
    }

    public StatisticField getStatisticField() {
        return statisticField;
    }
}
