package com.zentario.mobile.bean;

public class HighSeasBean {

    public static class DataBean {
        private String name;
        private boolean select;
        private String id;

        public String getName() {
            return name;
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
