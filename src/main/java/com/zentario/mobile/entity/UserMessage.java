/*
 * Carries a result flag, return info, an int return code and an ArrayList of User entries.
 */
package com.zentario.mobile.entity;

import java.util.ArrayList;

public class UserMessage {
    private boolean result;
    private String returnInfo;
    /**
     * Unlike the other message classes here, the return code is an int, so it defaults to 0 and
     * cannot be null.
     */
    private int returnCode;
    private ArrayList<User> list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public ArrayList<User> getList() {
        return list;
    }

    public void setList(ArrayList<User> list) {
        this.list = list;
    }
}
