/*
 * Holds master data text, a marketsea string and an object API name. A nested DataBean pairs an
 * object API name and a related API name with a list of strings.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class SaveMasterData {
    private String masterdata;
    /**
     * Only read and written directly, since getData and setData never touch it. For example, after
     * obj.data = "x", getData() still returns masterdata, which is null if setData was never
     * called.
     */
    public String data;
    public String marketsea;

    // The accessors read and write masterdata, not the public data field.
    public String getData() {
        return masterdata;
    }

    public void setData(String data) {
        this.masterdata = data;
    }

    public String objectApi;

    public static class DataBean {
        private String objectApi;
        private String relatedApiname;

        public String getObjectApi() {
            return objectApi;
        }

        public void setObjectApi(String objectApi) {
            this.objectApi = objectApi;
        }

        public String getRelatedApiname() {
            return relatedApiname;
        }

        public void setRelatedApiname(String relatedApiname) {
            this.relatedApiname = relatedApiname;
        }

        public List<String> datalist;
    }
}
