/*
 * Holds a list of standard object entries, each with a prefix, a name, an objid, a table type, a
 * mobile icon name and a tab style, all as text.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class StandardObjectsSettingEntity implements Serializable {


    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     * data : [{"isQuick":"0","prefix":"001","name":"客户0","id":"s0000000000000000001","objid":"customer","tableType":0,"mobileimg":"v3-icon-acc-0","tabStyle":"Mobile"}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<StandardObject>data;

    public static class StandardObject implements Serializable{
        /**
         * isQuick : 0
         * prefix : 001
         * name : 客户0
         * id : s0000000000000000001
         * objid : customer
         * tableType : 0
         * mobileimg : v3-icon-acc-0
         * tabStyle : Mobile
         */

        public String isQuick;
        public String prefix;
        public String name;
        public String id;
        public String objid;
        /**
         * A String although the sample sends the number 0.
         */
        public String tableType;
        public String mobileimg;
        public String tabStyle;
        /**
         * No sample key; stays null unless sent.
         */
        public String tabName;
    }
}
