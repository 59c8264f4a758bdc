/*
 * Response wrapper that holds a boolean result flag and a nested data object whose only field is
 * id.
 */
package com.zentario.mobile.model;

public class BeauinfoIDBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
    }
}
