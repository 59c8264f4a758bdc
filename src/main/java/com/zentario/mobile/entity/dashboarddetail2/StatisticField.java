/*
 * Describes the measured field of a chart: its identifier, display label, type code and
 * aggregation. In the sample, id amount matches ViewChart.statisticfield and expressiontype sum
 * matches ViewChart.statistictype, so the two objects describe the same measure.
 */
package com.zentario.mobile.entity.dashboarddetail2;

public class StatisticField {

    /**
     * expressiontype : sum
     * fieldlabel : 总金额
     * id : amount
     * fieldtype : C
     */

    private String expressiontype;
    private String fieldlabel;
    private String id;
    private String fieldtype;

    public void setExpressiontype(String expressiontype) {
        this.expressiontype = expressiontype;
    }

    public String getExpressiontype() {
        return expressiontype;
    }

    public void setFieldlabel(String fieldlabel) {
        this.fieldlabel = fieldlabel;
    }

    public String getFieldlabel() {
        return fieldlabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setFieldtype(String fieldtype) {
        this.fieldtype = fieldtype;
    }

    public String getFieldtype() {
        return fieldtype;
    }

}
