/*
 * Maps rows onto the xUtils table "ccchattable", holding a shitu id, a data string, a page string
 * and an int id.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * meth: 聊天数据
 */

@Table(name = "ccchattable")
public class CCChatTable {

    /**
     * The column is named "shituids" with a trailing s, unlike the field shituId and the "shituid"
     * column used in BeauListTable. Queries against this table must use "shituids".
     */
    @Column(column = "shituids")
    private String shituId;

    @Column(column = "ccchatdata")
    private String ccchatData;

    /**
     * Kept as text, so page numbers are compared and sorted as strings unless the caller converts
     * them.
     */
    @Column(column = "page")
    private String page;


    @Column(column = "id")
    private int id;


    public String getShituId() {
        return shituId;
    }

    public void setShituId(String shituId) {
        this.shituId = shituId;
    }

    public String getCcchatData() {
        return ccchatData;
    }

    public void setCcchatData(String ccchatData) {
        this.ccchatData = ccchatData;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The output contains ccchatData in full.
     */
    @Override
    public String toString() {
        return "CCChatTable{" +
                "shituId='" + shituId + '\'' +
                ", ccchatData='" + ccchatData + '\'' +
                ", page='" + page + '\'' +
                ", id=" + id +
                '}';
    }
}
