/*
 * Holds one record as twenty String fields, with a getter and setter for each, a nineteen-argument
 * constructor and an empty one. Values pass through untouched: setters store whatever they get,
 * null included, and getters return it. Unlike the customer and event entities, this class does
 * not implement Serializable, so writing it with Java serialization throws
 * NotSerializableException.
 */
package com.zentario.mobile.entity;

public class DingWei {
    /**
     * mobiletype is not a constructor argument, so it stays null after either constructor until
     * setMobiletype is called.
     */
    private String mobiletype;
    private String yg;
    /**
     * ygccname, owneridccname, createbyidccname, lastmodifybyidccname and recordtypeccname each
     * share a stem with another field, yet nothing here keeps a pair in step.
     */
    private String ygccname;
    private String createbyid;
    private String ms;
    /**
     * Dates are plain strings that are neither parsed nor checked, so their format is whatever the
     * source supplies.
     */
    private String createdate;
    private String owneridccname;
    private String ownerid;
    private String lastmodifydate;
    /**
     * The accessors keep this upper-case spelling as getCCObjectAPI and setCCObjectAPI.
     */
    private String CCObjectAPI;
    private String sj;
    private String currency;
    private String id;
    private String wz;
    private String lastmodifybyidccname;
    private String name;
    private String recordtypeccname;
    private String lastmodifybyid;
    private String createbyidccname;
    private String recordtype;

    public String getMobiletype() {
        return mobiletype;
    }

    /**
     * Within this class, this is the only place mobiletype gets a value.
     */
    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getYg() {
        return yg;
    }

    public void setYg(String yg) {
        this.yg = yg;
    }

    public String getYgccname() {
        return ygccname;
    }

    public void setYgccname(String ygccname) {
        this.ygccname = ygccname;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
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

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * id takes no part in equality, since equals and hashCode are Object's. Two records with the
     * same id are therefore distinct.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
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

    public String getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(String recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    /**
     * Assigns nineteen String arguments in the listed order, which differs from the field
     * declaration order. Every argument has the same type, so a swapped pair still compiles and
     * lands in the wrong fields. For example, exchanging createbyid and createdate makes
     * getCreatedate return the creator value.
     */
    public DingWei(String yg, String ygccname, String createbyid, String ms, String createdate, String owneridccname,
                   String ownerid, String lastmodifydate, String CCObjectAPI, String sj, String currency,
                   String id, String wz, String lastmodifybyidccname, String name, String recordtypeccname,
                   String lastmodifybyid, String createbyidccname, String recordtype) {
        this.yg = yg;
        this.ygccname = ygccname;
        this.createbyid = createbyid;
        this.ms = ms;
        this.createdate = createdate;
        this.owneridccname = owneridccname;
        this.ownerid = ownerid;
        this.lastmodifydate = lastmodifydate;
        this.CCObjectAPI = CCObjectAPI;
        this.sj = sj;
        this.currency = currency;
        this.id = id;
        this.wz = wz;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.name = name;
        this.recordtypeccname = recordtypeccname;
        this.lastmodifybyid = lastmodifybyid;
        this.createbyidccname = createbyidccname;
        this.recordtype = recordtype;
    }

    /**
     * All twenty fields stay null until their setters run.
     */
    public DingWei() {
    }
}
