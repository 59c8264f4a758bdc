/*
 * Four view, delete, new and modify flags for dashboard charts, each a primitive boolean, so an
 * instance reads false in every flag until its setter runs; the sample grants all but view.
 */
package com.zentario.mobile.entity.dashboarddetail2;

public class Permission {

    /**
     * isView : false
     * isDelete : true
     * isNew : true
     * isModify : true
     */

    private boolean isView;
    private boolean isDelete;
    private boolean isNew;
    private boolean isModify;

    public void setIsView(boolean isView) {
        this.isView = isView;
    }

    /**
     * Returns the stored flag directly; these primitive fields have no null state.
     */
    public boolean getIsView() {
        return isView;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }

    public boolean getIsModify() {
        return isModify;
    }
}
