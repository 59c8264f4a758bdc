package com.zentario.mobile.bean;

public class ContactListDataBean {

    public static class DataBean {
        private String attitudes;
        private String buystyles;
        private String hierarchies;
        private String maturitys;

        public String getAttitudes() {
            return attitudes;
        }

        public String getBuystyles() {
            return buystyles;
        }

        public String getHierarchies() {
            return hierarchies;
        }

        public String getMaturitys() {
            return maturitys;
        }
    }
}
