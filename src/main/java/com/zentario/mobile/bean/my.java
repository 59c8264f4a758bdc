/*
 * Holds one list entry as Serializable public String fields, covering ids, object details, actor
 * and owner names, status and statusKey. It does nothing beyond storing fields.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class my implements Serializable {

    public String hisid;
    public String workItemid;
    public String objid;
    public String objtype;
    public String objname;
    public String actor;
    public String prefix;
    public String approveurl;
    public String actname;
    public String actorid;
    public String status;
    public String actdate;
    public String wpr;
    public String zhaiyao;
    public String ownerid;
    public String ownername;
    public String currentactor;
    public String isdl;
    public String statusKey;



}
