/*
 * Holds a response with String result and returnCode and a list of ZhuTiItemdata entries, each a
 * set of text fields such as key, codekey, codevalue and sortorder.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ZhuTiBean {
    public String result;
    public String returnCode;

    public List<ZhuTiItemdata> data;
    public String returnInfo;


    public class ZhuTiItemdata {
        public String fieldId;
        public String codevalue;
        public String isactive;
        public String codekey;
        public String field_id;
        public String key;
        public String isdefaultvalue;
        public String sortorder;
    }
}
