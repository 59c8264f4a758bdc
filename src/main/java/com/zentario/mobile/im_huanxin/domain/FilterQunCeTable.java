/*
 * Read-only holder of three strings, an isStrategyGroup value, a record id and a record name, with
 * getters only.
 */
package com.zentario.mobile.im_huanxin.domain;

public class FilterQunCeTable {
    private String isStrategyGroup;
    private String recordId;
    private String recordName;

    public String getIsStrategyGroup() {
        return isStrategyGroup;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRecordName() {
        return recordName;
    }
}
