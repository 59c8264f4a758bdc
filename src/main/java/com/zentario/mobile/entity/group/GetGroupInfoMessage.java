/*
 * Holds a group-list reply: a result flag, return text, a return code and a list of GroupInfo. The
 * flag and the list have both getters and setters; the code and text can only be set.
 */
package com.zentario.mobile.entity.group;

import java.util.List;

public class GetGroupInfoMessage {
    private boolean result;
    private String returnInfo;
    private String returnCode;
    /**
     * Null until setList is called or the field is filled; getList returns the same list object it
     * holds.
     */
    private List<GroupInfo> list;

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

    public List<GroupInfo> getList() {
        return list;
    }

    public void setList(List<GroupInfo> list) {
        this.list = list;
    }
}
