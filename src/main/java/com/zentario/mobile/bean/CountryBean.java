/*
 * Response wrapper whose data holds addressList, a list of code entries whose label, value,
 * default flag and sort order are all Strings. Both nested classes are non-static, so a
 * CountryListItem built with new needs a CountryData, which in turn needs a CountryBean.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

/** 请选择国家
 */
public class CountryBean implements Serializable{
    public String returnCode;
    public String returnInfo;
    public boolean result;
    public CountryData data;

    /**
     * 国家数据
     */
    public class CountryData {
        public List<CountryListItem> addressList;

        /**
         * 国家数据item
         */
        public class CountryListItem {
            public String codevalue;
            public String id;
            public String codelabel;
            public String codetype;
            public String isdefaultvalue;
            public String sortorder;
        }
    }
}
