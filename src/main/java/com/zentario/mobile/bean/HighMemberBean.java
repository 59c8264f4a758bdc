/*
 * The outer class is empty. DataBean holds a read-only username and userid plus a selected flag
 * that callers toggle through setSelected.
 */
package com.zentario.mobile.bean;

public class HighMemberBean {

    public static class DataBean {
        private String username;
        private boolean selected;
        private String userid;

        public String getUsername() {
            return username;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getUserid() {
            return userid;
        }
    }
}
