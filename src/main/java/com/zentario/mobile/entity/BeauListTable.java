/*
 * Maps a cached row onto the xUtils table "beaulist", with one string field per annotated column
 * plus an int id.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * meth: 主页美化缓存
 */

@Table(name = "beaulist")
public class BeauListTable {


    /**
     * Column names are the annotation strings, which are all lower case. Queries must use
     * "shituid", not the field name shituId.
     */
    @Column(column = "shituid")
    private String shituId;

    @Column(column = "beaulistdata")
    private String beauListData;

    /**
     * page is stored as a String, so any numeric paging must be converted by the caller.
     */
    @Column(column = "page")
    private String page;


    /**
     * An int field, so an unset id reads as 0.
     */
    @Column(column = "id")
    private int id;


    public String getShituId() {
        return shituId;
    }

    public void setShituId(String shituId) {
        this.shituId = shituId;
    }

    public String getBeauListData() {
        return beauListData;
    }

    public void setBeauListData(String beauListData) {
        this.beauListData = beauListData;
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
     * Prints all four fields, including the full beauListData string, which may be long.
     */
    @Override
    public String toString() {
        return "BeauListTable{" +
                "shituId='" + shituId + '\'' +
                ", beauListData='" + beauListData + '\'' +
                ", page='" + page + '\'' +
                ", id=" + id +
                '}';
    }
}
