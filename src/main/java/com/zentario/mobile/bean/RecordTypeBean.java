/*
 * Holds a list of RecordTypeListBean entries. Each entry has a read-only id and name, and select
 * is its only field that callers can change.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class RecordTypeBean {
    private List<RecordTypeListBean> recordTypeList;

    public List<RecordTypeListBean> getRecordTypeList() {
        return recordTypeList;
    }

    public static class RecordTypeListBean {
        private boolean select;
        private String id;
        private String name;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
