/*
 * Maps the Approval table to a single text column, isNew, through xUtils annotations; the empty
 * constructor leaves isNew null until a caller or the database layer sets it.
 */
package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 待办审批
 */
@Table(name = "Approval")
public class Approval extends EntityBase {

    @Column(column = "isNew")
    private String isNew;

    public Approval(String isNew) {
        this.isNew = isNew;
    }

    public Approval() {
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
