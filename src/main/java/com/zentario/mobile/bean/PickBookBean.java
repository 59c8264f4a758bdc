/*
 * Serializable list of name and id pairs. DataBean has setters for both fields, so entries can be
 * built or edited in code as well as read.
 */
package com.zentario.mobile.bean;

import java.util.List;
import java.io.Serializable;

public class PickBookBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
