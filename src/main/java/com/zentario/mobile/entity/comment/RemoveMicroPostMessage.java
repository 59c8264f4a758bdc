/*
 * Holds the outcome of removing a micro post. The result flag can be read through isResult; the
 * return code and text can only be set.
 */
package com.zentario.mobile.entity.comment;

public class RemoveMicroPostMessage {
    private boolean result;
    private String returnCode;
    private String returnInfo;

    public boolean isResult() {
        return result;
    }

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
