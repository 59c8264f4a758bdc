/*
 * Wraps a list of DataBean entries, each exposing a single read-only currencyCode string.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ConpanyCurrencyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String currencyCode;

        public String getCurrencyCode() {
            return currencyCode;
        }
    }
}
