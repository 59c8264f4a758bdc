package com.zentario.mobile.model;

import java.io.Serializable;

/**
 * isduixiang defaults to false; every other field is a string, null until set.
 */
public class NewSearch implements Serializable {

    public String imageID;//搜索图标id
    public String lishiname;//历史搜索名称
    public String objID;//记录id
    public boolean isduixiang;//判断是搜索个业务  还是搜索对象
    public String prefix;//记录id对象前缀
    public String mEntityId;//区分是搜索企业还是联系人
    public String lishiTitle;//是否联系人的第二条数据
    public String url;//创建新对象的url
    public String duixiangname;//新建对象的名称
}
