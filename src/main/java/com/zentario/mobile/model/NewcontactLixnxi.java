/*
 * Response shape with result, code and info strings, a list of Header columns and a list of Custom
 * rows.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class NewcontactLixnxi implements Serializable {

    public String result;
    public String returnCode;
    public String returnInfo;
    public List<Header> gridHeader;
    public List<Custom> data;

    /**
     * One column, described by label, fieldname, ftype and apiname.
     */
    public static class Header {

        public String label;
        public String fieldname;
        public String ftype;
        public String apiname;
    }

    /**
     * One flat class collects the columns of several record kinds. Fields a given response does
     * not send stay null.
     */
    public static class Custom {

        public String id;
        public String ownerid;
        public String name;
        public String recordtypeccname;//商机的交易阶段
        public String accountname;//联系人 种关联客户
        public String secfield;
        public String contactname;//客户 种关联联系人
        public String ywjhsm;//业务价值说明
        public String jsrq;//结束日期
        public String khmcccname;
        public String khmc;//潜在客户名称
        public String ownername;//负责人
        public String owneridccname;//潜在客户负责人
    }
}
