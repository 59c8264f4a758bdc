/*
 * Stores notification text, a time and a read flag as columns of the Message table, with the row
 * id inherited from EntityBase.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 推送来的通知消息，存在本地数据库里
 */
@Table(name = "Message")
public class Message extends EntityBase {

    @Column(column = "context")
    private String context;// 显示的内容
    /**
     * time is a string column, so any ordering by it follows text order rather than numeric time.
     */
    @Column(column = "time")
    private String time;
    @Column(column = "isNew")
    private String isNew;// "1" 未读

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
