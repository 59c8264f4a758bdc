/*
 * Wraps a list of DataBean entries, each with an isSaveSuccess string, an errormessage and an id.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class MasterSalveSaveBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A string rather than a boolean, so success is checked by comparing its text.
         */
        private String isSaveSuccess;
        private String errormessage;
        private String id;

        public String getIsSaveSuccess() {
            return isSaveSuccess;
        }

        public String getErrormessage() {
            return errormessage;
        }

        public String getId() {
            return id;
        }
    }
}
