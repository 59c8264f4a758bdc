/*
 * The outer class is empty. DataBean is an id and name pair, both read-only, with a select flag
 * that callers toggle.
 */
package com.zentario.mobile.bean;

public class TeamShareSearchBean {

    public static class DataBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
