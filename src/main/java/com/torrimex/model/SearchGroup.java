/*
 * Group entry made of string fields plus an int groupNum that defaults to zero.
 */
package com.torrimex.model;

/**
 * @Description: 搜索群组
 */
public class SearchGroup {


    public String imageID;
    public String groupName;
    public String groupID;
    public String biaoQian; //标签
    public int groupNum;

}
