/*
 * Read-only result and returnInfo strings; result is text, not a boolean.
 */
package com.zentario.mobile.bean;

public class LoginCodeBean {
    private String result;
    private String returnInfo;

    public String getResult() {
        return result;
    }

    public String getReturnInfo() {
        return returnInfo;
    }
}
