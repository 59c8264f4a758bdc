/*
 * Write-only filter condition: fieldId, op and val are set through setters, and no getter reads
 * them back.
 */
package com.zentario.mobile.bean;

public class FilterSelectBean {
    private String fieldId;
    private String op;
    private String val;

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
