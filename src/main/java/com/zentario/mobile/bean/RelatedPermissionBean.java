/*
 * A result flag plus a DataBean of add and locked booleans. All three are primitives, so they read
 * false when unassigned.
 */
package com.zentario.mobile.bean;

public class RelatedPermissionBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean add;
        private boolean locked;

        public boolean isAdd() {
            return add;
        }

        public boolean isLocked() {
            return locked;
        }
    }
}
