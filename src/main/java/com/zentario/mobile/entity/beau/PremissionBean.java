/*
 * The outer class has no members. Its nested DataBean holds two booleans, delete and modify, which
 * are false when never filled.
 */
package com.zentario.mobile.entity.beau;

public class PremissionBean {

    public static class DataBean {
        private boolean delete;
        private boolean modify;

        public boolean isDelete() {
            return delete;
        }

        public boolean isModify() {
            return modify;
        }
    }
}
