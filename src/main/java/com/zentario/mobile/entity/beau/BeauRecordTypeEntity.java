/*
 * Holds a list of record types, each with an id, a name and an isdefault flag kept as a String
 * rather than a boolean. The outer class and DataBean both implement Serializable, so the whole
 * list can go through java.io serialization.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;
import java.io.Serializable;

public class BeauRecordTypeEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String isdefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
