/*
 * Reply envelope of result, returnInfo and returnCode, with data as a list of ZhuTiItemdata
 * entries whose values are all Strings.
 */
package com.zentario.mobile.view.mymodel;

import java.util.List;

/**
 * 主题中的解析
 */
public class ZhuTiBean {
    public String result;
    public String returnInfo;
    public String returnCode;
    public List<ZhuTiItemdata> data;

    /**
     * fieldId and field_id are separate fields, and nothing in this class ties them together.
     */
    public class ZhuTiItemdata{
        public String isactive;
        public String codevalue;
        public String key;
        public String sortorder;
        public String codekey;
        public String fieldId;
        public String field_id;
        public String isdefaultvalue;
    }
}
