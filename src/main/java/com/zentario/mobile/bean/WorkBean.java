package com.zentario.mobile.bean;

public class WorkBean {

    public static class DataBean {
        private String topList;
        private String bottomList;

        public String getTopList() {
            return topList;
        }

        public String getBottomList() {
            return bottomList;
        }
    }
}
