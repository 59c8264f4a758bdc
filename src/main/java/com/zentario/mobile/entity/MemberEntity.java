/*
 * Holds one selectable member in public fields; the feed count is kept as a string.
 */
package com.zentario.mobile.entity;

public class MemberEntity {
    public String id;
    public String groupType;
    public String name;
    public String groupFeedsCount;
    public String userrole;
    public boolean ischeck;//是否选中
    public String sortLetters; //显示数据拼音的首字母

}
