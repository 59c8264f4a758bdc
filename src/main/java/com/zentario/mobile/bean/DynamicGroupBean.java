/*
 * A plain tag record of tag, targitid, userRole and targitname, set once by the constructor.
 */
package com.zentario.mobile.bean;

/** 动态组件 标签实体
 */

public class DynamicGroupBean {

    public String tag;//标签
    public String targitid;
    public String userRole;
    public String targitname;//名称

    public DynamicGroupBean(String tag, String targitid, String userRole, String name) {
        this.tag = tag;
        this.targitid = targitid;
        this.userRole = userRole;
        targitname = name;
    }

    /**
     * Returns a new instance on every call, taking arguments in the constructor's order; nothing
     * is cached.
     */
    public static DynamicGroupBean getInstance(String tag, String targitid, String userRole, String targitname){
      return   new DynamicGroupBean(tag,targitid,userRole,targitname);
   }
}
