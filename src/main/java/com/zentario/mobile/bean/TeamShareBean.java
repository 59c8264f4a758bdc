/*
 * The outer class is empty. DataBean is one row holding a userorgroupid with its name, a rowcause
 * with its rowcauseKey, a typeKey, an accesslevel, an id and a select flag.
 */
package com.zentario.mobile.bean;

public class TeamShareBean {

    public static class DataBean {
        private String rowcauseKey;
        private String typeKey;
        private String userorgroupid;
        private String name;
        private String rowcause;
        private String accesslevel;
        private boolean select;
        private String id;

        public String getRowcauseKey() {
            return rowcauseKey;
        }

        /**
         * rowcauseKey and select are the only fields with setters; the other six have getters
         * only.
         */
        public void setRowcauseKey(String rowcauseKey) {
            this.rowcauseKey = rowcauseKey;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public String getUserorgroupid() {
            return userorgroupid;
        }

        public String getName() {
            return name;
        }

        public String getRowcause() {
            return rowcause;
        }

        public String getAccesslevel() {
            return accesslevel;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }
    }
}
