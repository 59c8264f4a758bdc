/*
 * Wraps a DataBean that holds one chattersetup string; getData returns null until data is filled.
 */
package com.zentario.mobile.entity;

public class Qxbeau {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String chattersetup;

        public String getChattersetup() {
            return chattersetup;
        }
    }
}
