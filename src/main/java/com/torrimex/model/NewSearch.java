/*
 * Plain holder for one search entry: string fields including url and imageID, plus an isduixiang
 * boolean that defaults to false.
 */
package com.torrimex.model;

/**
 * @Description: 新搜索
 */
public class NewSearch {

    /**
     *   历史记录
     */

    public String duixiangname;

    public String objID;
    public String lishiname;
    public String lishiTitle;
    public String prefix;
    public String url;
    public String mEntityId;
    public boolean isduixiang;//是否属于"全部客户"
    public String imageID;
}
