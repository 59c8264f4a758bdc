/*
 * Wraps a paged list of my entries; its jsonObject field is typed mypage, not the jsonObject
 * class.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class moredata {

    public String returnCode;
    public boolean result;
    public String returnInfo;
    public mypage jsonObject;
    public List<my> jsonList;




}
