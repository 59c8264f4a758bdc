/*
 * Holds a reply with a result flag read through isResult, a return code, return text and a
 * PraisefeedData object. The code, the text and the data can only be set.
 */
package com.zentario.mobile.entity.handle;

public class PraiseFeedInfo {
    private boolean result;
    private String returnCode;
    private String returnInfo;
    private PraisefeedData data;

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

    public void setData(PraisefeedData data) {
        this.data = data;
    }
}
