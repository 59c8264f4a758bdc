/*
 * The outer class is empty; its DataBean holds one read-only isEdit flag.
 */
package com.zentario.mobile.bean;

public class UpdateLocationPermission {

    public static class DataBean {
        private boolean isEdit;

        public boolean isIsEdit() {
            return isEdit;
        }
    }
}
