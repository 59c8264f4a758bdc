package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class DefaultCreateObjectsEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<DefaultCreateObjects> data;

    /**
     * Every value is text, including numeric-looking ones such as seq "1", type "18" and tableType
     * "4". Sorting by seq as text puts "10" before "2".
     */
    public static class DefaultCreateObjects implements Serializable {
        /**
         * isQuick : 1
         * prefix : 001
         * name : 共享
         * seq : 1
         * tabName :
         * id : s0000000000000000001
         * objid : AccountShare
         * type : 18
         * tableType : 4
         * url : /sServer.action?action=1-AccountShare/AccountShare/AccountShare_E&spa=1
         * mobileimg : v3-icon-shared
         * tabStyle : Mobile
         */

        public String isQuick;
        public String prefix;
        public String name;
        public String seq;
        public String tabName;
        public String id;
        public String objid;
        public String type;
        public String tableType;
        /**
         * Relative server path that carries its own query string.
         */
        public String url;
        public String mobileimg;
        public String tabStyle;
        /**
         * newurl has no key in the sample and stays null unless sent.
         */
        public String newurl;
    }
}
