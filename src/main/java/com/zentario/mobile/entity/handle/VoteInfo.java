/*
 * Holds a vote reply's result flag, return code and return text. All three have setters and none
 * has a getter.
 */
package com.zentario.mobile.entity.handle;

public class VoteInfo {
    private boolean result;
    private String returnCode;
    private String returnInfo;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }
}
