/*
 * Maps the Event table to a single text column, isNew, via xUtils annotations; it has the same
 * shape as Approval and Task and differs only in table name.
 */
package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 待办日程
 */
@Table(name = "Event")
public class Event extends EntityBase {

    @Column(column = "isNew")
    private String isNew;

    public Event(String isNew) {
        this.isNew = isNew;
    }

    public Event() {
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
