/*
 * Read-only holder of a list of tab records, each made of six string fields with getters only.
 * Nothing in the class sets a field, so getData and every getter return null until the fields are
 * filled from outside.
 */
package com.zentario.mobile.view.main.newmainui;

import java.util.List;

public class MainTopEntity {
    /**
     * Null until filled; callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a string, not a boolean, so callers compare its text.
         */
        private String isshow;
        private String tab_style;
        private String obj_id;
        private String tab_name;
        private String url;
        private String id;

        public String getIsshow() {
            return isshow;
        }

        public String getTab_style() {
            return tab_style;
        }

        public String getObj_id() {
            return obj_id;
        }

        public String getTab_name() {
            return tab_name;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }
    }
}
