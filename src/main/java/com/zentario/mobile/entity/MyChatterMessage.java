/*
 * Carries a result flag, return info, a return code, an offtime string and an ArrayList of
 * MyChatter items; the flag, offtime and the list can be read back.
 */
package com.zentario.mobile.entity;

import java.util.ArrayList;

public class MyChatterMessage {
    private boolean result;
    private String returnInfo;
    private String returnCode;
    private String offtime;
    private ArrayList<MyChatter> list;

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
     * Returns the raw offtime string as stored, or null if it was never set.
     */
    public String getOfftime() {
        return offtime;
    }

    public void setOfftime(String offtime) {
        this.offtime = offtime;
    }

    public ArrayList<MyChatter> getList() {
        return list;
    }

    public void setList(ArrayList<MyChatter> list) {
        this.list = list;
    }
}
