/*
 * Wraps one ChatUser with a result flag, a return code and return info; every field here is
 * write-only, and result stays false until set.
 */
package com.zentario.mobile.entity;

public class ChatUserInfo {
    private boolean result;
    private String returnCode;
    private String returnInfo;
    private ChatUser chatuser;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setChatuser(ChatUser chatuser) {
        this.chatuser = chatuser;
    }
}
