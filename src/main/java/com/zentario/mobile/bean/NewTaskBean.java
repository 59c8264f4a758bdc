package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class NewTaskBean implements Serializable{
    public List<mDlist> data;

    public String returnInfo;

    /**
     * result is a primitive boolean here, so it reads false when absent, while returnCode stays a
     * String.
     */
    public boolean result;
    public String returnCode;

    /**
     * Every member is a String, including isActive and isDefault, which are null in the sample.
     * codekey and sortorder do not appear in the sample.
     */
    public static class mDlist implements Serializable {
        /**
         * label : Email
         * value : Email
         * objid : cloudccloud__ExchangeObjSchemeField__c
         * isActive : null
         * labelname : Email
         * name : type
         * id : a3kH000000008C4IAI
         * prefix : 00T
         * codevalue :
         * deflangval :
         * isDefault : null
         * val :
         */

        public String label;
        public String value;
        public String objid;
        public String isActive;
        public String labelname;
        public String name;
        public String id;
        public String prefix;
        public String codekey;
        public String codevalue;
        public String deflangval;
        public String isDefault;
        public String val;
        public String sortorder;
    }

}
