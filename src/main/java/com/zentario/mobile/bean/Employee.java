/*
 * Serializable record of ten String fields with a getter and setter for each. The fields are also
 * public, so direct access and the accessors read and write the same values. Each accessor only
 * copies the reference, with no checks or defaults, so an unset field returns null.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class Employee implements Serializable {

    public String ownerid;
    /**
     * owneridccname sits beside ownerid, as khmcccname sits beside khmc; setting one never updates
     * the other.
     */
    public String owneridccname;
    public String recordtypeccname;
    public String name;
    public String id;
    public String secfield;
    public String khmc;
    public String khmcccname;
    public String jsrq;
    public String ywjhsm;

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(String recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSecfield() {
        return secfield;
    }

    public void setSecfield(String secfield) {
        this.secfield = secfield;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getKhmcccname() {
        return khmcccname;
    }

    public void setKhmcccname(String khmcccname) {
        this.khmcccname = khmcccname;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getYwjhsm() {
        return ywjhsm;
    }

    public void setYwjhsm(String ywjhsm) {
        this.ywjhsm = ywjhsm;
    }
}
