/*
 * Holds a grid reply: a data object with a gridValue list and a gridHeader list, and every level
 * implements Serializable. Each GridHeaderBean has ftype, apiname, label and fieldName, read
 * through getters. Each GridValueBean has public name, owneridccname, recordtypeccname and
 * createbyidccname, four public key/value pairs, and a private id and ownerid.
 */
package com.zentario.mobile.entity.optionsenty;

import java.util.List;
import java.io.Serializable;

public class NearClickInfoEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GridValueBean> gridValue;
        /**
         * This is the same nested GridHeaderBean type that NearByMapInfo uses for its own
         * gridHeader list.
         */
        private List<DataBean.GridHeaderBean> gridHeader;

        public List<GridValueBean> getGridValue() {
            return gridValue;
        }

        public List<DataBean.GridHeaderBean> getGridHeader() {
            return gridHeader;
        }

        public static class GridHeaderBean implements Serializable {
            private String ftype;
            private String apiname;
            private String label;
            private String fieldName;

            public String getFtype() {
                return ftype;
            }

            public String getApiname() {
                return apiname;
            }

            public String getLabel() {
                return label;
            }

            public String getFieldName() {
                return fieldName;
            }
        }

        public static class GridValueBean implements Serializable {
            public String name;
            public String owneridccname;
            public String recordtypeccname;
            public String createbyidccname;
            /**
             * key1–key4 and value1–value4 are plain public strings with no getters. They are read
             * and written directly and stay null if they were never filled.
             */
            public String key1;
            public String value1;
            public String key2;
            public String value2;
            public String key3;
            public String value3;
            /**
             * id and ownerid are private among mostly public fields, so they can be reached only
             * through getId and getOwnerid.
             */
            private String id;
            public String key4;
            public String value4;
            private String ownerid;

            public String getName() {
                return name;
            }

            public String getOwneridccname() {
                return owneridccname;
            }

            public String getId() {
                return id;
            }

            public String getOwnerid() {
                return ownerid;
            }
        }
    }
}
