/*
 * The outer class is empty. DataBean describes one button by name, label, category, event, url,
 * relationUrl, recordDefault and recordList.
 */
package com.zentario.mobile.bean;

public class WorkDetailButtomButtonBean {

    public static class DataBean {
        private String name;
        private String label;
        private String recordDefault;
        private String recordList;
        private String url;
        private String category;
        private String event;
        private String relationUrl;

        public String getName() {
            return name;
        }

        /**
         * name and label are the only fields with setters, so callers can rename or relabel a
         * button while the other six fields have getters only.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRecordDefault() {
            return recordDefault;
        }

        public String getRecordList() {
            return recordList;
        }

        public String getUrl() {
            return url;
        }

        public String getCategory() {
            return category;
        }

        public String getEvent() {
            return event;
        }

        public String getRelationUrl() {
            return relationUrl;
        }
    }
}
