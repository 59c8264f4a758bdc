/*
 * Wraps a list of DataBean entries, each naming a record by recordid together with a tabname, a
 * label and an apiName, all as read-only strings.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ScanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String recordid;
        private String tabname;
        private String label;
        private String apiName;

        public String getRecordid() {
            return recordid;
        }

        public String getTabname() {
            return tabname;
        }

        public String getLabel() {
            return label;
        }

        public String getApiName() {
            return apiName;
        }
    }
}
