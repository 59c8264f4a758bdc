/*
 * A result flag plus a DataBean holding a list of image id strings.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class UpdateImageBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads null, not an empty list, when unassigned.
         */
        private List<String> imgId;

        public List<String> getImgId() {
            return imgId;
        }
    }
}
