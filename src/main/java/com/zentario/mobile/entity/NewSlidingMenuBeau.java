/*
 * Models two lists of tabs: app tabs with a url, object id, label, image name, tab name, style and
 * id, and common tabs with just an id and a label. The outer class holds no fields; the data sits
 * in the static nested DataBean, whose nested AppTabBean and CommonTabBean each describe one
 * entry.
 */
package com.zentario.mobile.entity;

import java.util.List;

public class NewSlidingMenuBeau {

    /**
     * It is static nested, so it can be created without an outer NewSlidingMenuBeau instance.
     */
    public static class DataBean {
        private List<DataBean.AppTabBean> appTab;
        private List<CommonTabBean> commonTab;

        public List<DataBean.AppTabBean> getAppTab() {
            return appTab;
        }

        public void setAppTab(List<DataBean.AppTabBean> appTab) {
            this.appTab = appTab;
        }

        /**
         * commonTab has no setter, so only appTab can be replaced through this class.
         */
        public List<CommonTabBean> getCommonTab() {
            return commonTab;
        }

        public static class AppTabBean {
            private String url;
            private String objid;
            private String label;
            private String mobileimg;
            private String tabname;
            private String tabstyle;
            private String id;

            public String getUrl() {
                return url;
            }

            public String getObjid() {
                return objid;
            }

            public String getLabel() {
                return label;
            }

            public String getMobileimg() {
                return mobileimg;
            }

            /**
             * mobileimg is the only AppTabBean field with a setter; the other fields read null on
             * a new object.
             */
            public void setMobileimg(String mobileimg) {
                this.mobileimg = mobileimg;
            }

            public String getTabname() {
                return tabname;
            }

            public String getTabstyle() {
                return tabstyle;
            }

            public String getId() {
                return id;
            }
        }

        public static class CommonTabBean {
            private String id;
            private String label;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
