/*
 * Holds one shop record as plain mutable fields, each with a getter that returns it and a setter
 * that overwrites it, with no validation, conversion or defaults. Instances start with every field
 * null and are filled one setter at a time, so readers must expect any value to be missing.
 * Several fields come in pairs: a value and a companion field with the same name plus ccname. The
 * class stores the two halves of each pair independently and never keeps them in step. Four fields
 * are typed Object rather than String, so their runtime type is whatever the code filling them
 * puts there.
 */
package com.zentario.mobile.bull.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and an instance must be
 * built empty and then populated through setters.
 */
public class ShopBean {

    private String mdfzr;
    private Object bz;
    /**
     * This date and lastmodifydate are kept as raw strings that nothing here parses, so ordering
     * or comparing them is text-based unless a caller converts them.
     */
    private String createdate;
    /**
     * Paired with ownerid below, and setting either one leaves the other unchanged, so a caller
     * replacing ownerid must also replace this field.
     */
    private String owneridccname;
    private String xq;
    private String mddz;
    private String lastmodifydate;
    private String currency;
    private String id;
    private String lastmodifybyidccname;
    private String name;
    private String zt;
    private String lastmodifybyid;
    private String dzzb;
    /**
     * Typed Object, like bz, recordtypeccname and lbsaddress, so callers must check or cast the
     * value before using it as text.
     */
    private Object recordtype;
    private String createbyid;
    private String dyjxs;
    private String dyjxsccname;
    private String spzt;
    private String sf;
    private String ownerid;
    /**
     * The field name starts with two capitals, so java.beans.Introspector derives the property
     * name CCObjectAPI unchanged from getCCObjectAPI and setCCObjectAPI rather than lowercasing
     * its first letter.
     */
    private String CCObjectAPI;
    private String cs;
    private String dyqyryccname;
    private String lxdh;
    private String dyqyry;
    private Object recordtypeccname;
    private Object lbsaddress;
    private String mdbh;
    private String bsc;
    private String createbyidccname;

    public String getMdfzr() {
        return mdfzr;
    }

    public void setMdfzr(String mdfzr) {
        this.mdfzr = mdfzr;
    }

    public Object getBz() {
        return bz;
    }

    public void setBz(Object bz) {
        this.bz = bz;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getMddz() {
        return mddz;
    }

    public void setMddz(String mddz) {
        this.mddz = mddz;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    /**
     * The id is only stored; nothing here checks that it is non-null or unique.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getDzzb() {
        return dzzb;
    }

    public void setDzzb(String dzzb) {
        this.dzzb = dzzb;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getDyjxs() {
        return dyjxs;
    }

    public void setDyjxs(String dyjxs) {
        this.dyjxs = dyjxs;
    }

    public String getDyjxsccname() {
        return dyjxsccname;
    }

    public void setDyjxsccname(String dyjxsccname) {
        this.dyjxsccname = dyjxsccname;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getDyqyryccname() {
        return dyqyryccname;
    }

    /**
     * dyqyryccname and dyqyry form another pair that the setters update separately.
     */
    public void setDyqyryccname(String dyqyryccname) {
        this.dyqyryccname = dyqyryccname;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getDyqyry() {
        return dyqyry;
    }

    public void setDyqyry(String dyqyry) {
        this.dyqyry = dyqyry;
    }

    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    /**
     * The setter keeps the caller's reference as is, so a mutable object passed here is shared
     * with whoever created it.
     */
    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getMdbh() {
        return mdbh;
    }

    public void setMdbh(String mdbh) {
        this.mdbh = mdbh;
    }

    public String getBsc() {
        return bsc;
    }

    public void setBsc(String bsc) {
        this.bsc = bsc;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }
}
