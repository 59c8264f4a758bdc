/*
 * Carries a result flag, return info, a return code and a list of FollowerUser entries; only the
 * list has a getter.
 */
package com.zentario.mobile.entity;

import java.util.List;

public class GetFollowerUserMessage {
    private boolean result;
    private String returnInfo;
    private String returnCode;
    private List<FollowerUser> list;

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
     * Returns null until setList is called, so a missing list and an empty list are different
     * cases.
     */
    public List<FollowerUser> getList() {
        return list;
    }

    public void setList(List<FollowerUser> list) {
        this.list = list;
    }
}
