/*
 * Holds a list of main-page entries, each a page type label and a URL; pageUrl has no sample key
 * and stays null unless sent.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class AppMainPageEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 获取成功
     * result : true
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        /**
         * mainPageType : 业务员
         */

        public String mainPageType;
        public String pageUrl;
    }
}
