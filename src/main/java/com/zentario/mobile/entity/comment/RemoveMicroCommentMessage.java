/*
 * Holds the outcome of removing a comment: a result flag, a return code, return text and an id.
 * Each field has a setter and none has a getter.
 */
package com.zentario.mobile.entity.comment;

public class RemoveMicroCommentMessage {
    private boolean result;
    private String returnCode;
    private String returnInfo;
    private String id;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setId(String id) {
        this.id = id;
    }
}
