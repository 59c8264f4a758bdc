/*
 * A result flag plus a DataBean of two booleans, isLocked and isEdit. All three are primitives
 * that read false when unassigned.
 */
package com.zentario.mobile.bean;

public class PermissionBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isLocked;
        private boolean isEdit;

        public boolean isIsLocked() {
            return isLocked;
        }

        public boolean isIsEdit() {
            return isEdit;
        }
    }
}
