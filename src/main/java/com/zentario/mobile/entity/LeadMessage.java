/*
 * Carries a result flag, return info, a return code and a list of LeadEntity items; only the flag
 * and the list can be read back.
 */
package com.zentario.mobile.entity;

import java.util.List;

public class LeadMessage {
    private boolean result;
    private String returnInfo;
    private String returnCode;
    private List<LeadEntity> list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the stored reference, so changes made through it show up in this object.
     */
    public List<LeadEntity> getList() {
        return list;
    }

    public void setList(List<LeadEntity> list) {
        this.list = list;
    }
}
