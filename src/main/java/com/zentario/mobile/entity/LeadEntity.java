/*
 * Holds one record as thirty-two private strings: a sortLetters key, three name fields, audit and
 * owner fields, contact fields such as fax, phone and email, and classification values, ending
 * with currency, id and secfield. It is filled either positionally through the long constructor or
 * field by field through setters, and every getter returns the stored reference as is. It
 * implements Serializable with no declared serialVersionUID, so changing its members changes the
 * computed stream identity and older serialized copies stop deserializing.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 潜在客户数据装载类
 */
public class LeadEntity implements Serializable {
    /**
     * sortLetters is stored as supplied; nothing here derives it from name. A caller that changes
     * name must update it separately wherever lists are ordered by it.
     */
    private String sortLetters;
    private String name;
    /**
     * name00 and name01 are independent of name; setting one does not rebuild or split the others.
     */
    private String name00;
    private String name01;
    private String createdate;
    private String createbyid;
    private String createbyidccname;
    private String lastmodifydate;
    private String lastmodifybyid;
    private String lastmodifybyidccname;
    private String ownerid;
    private String owneridccname;
    private String fax;
    private String company;
    private String nsr;
    private String phone;
    private String dianhua;
    private String email;
    private String wangzhi;
    /**
     * Several fields share a declaration here and on the next lines; each still has its own getter
     * and setter.
     */
    private String zhiwu, zys, address, beizhu;
    private String chengwei;
    private String hangye, fenji, qzkhly, qzkhzt, campaign, currency, id, secfield;

    /**
     * Leaves every field null; the setters fill it in afterwards.
     */
    public LeadEntity() {
    }

    /**
     * Takes thirty-two positional strings in field order, sortLetters first and secfield last. For
     * example, the thirteenth argument lands in fax and the thirty-first in id. A shifted argument
     * compiles without error and quietly stores values in the wrong fields.
     */
    public LeadEntity(String sortLetters, String name, String name00, String name01, String createdate, String createbyid, String createbyidccname, String lastmodifydate, String lastmodifybyid, String lastmodifybyidccname, String ownerid, String owneridccname, String fax, String company, String nsr, String phone, String dianhua, String email, String wangzhi, String zhiwu, String zys, String address, String beizhu, String chengwei, String hangye, String fenji, String qzkhly, String qzkhzt, String campaign, String currency, String id, String secfield) {
        this.sortLetters = sortLetters;
        this.name = name;
        this.name00 = name00;
        this.name01 = name01;
        this.createdate = createdate;
        this.createbyid = createbyid;
        this.createbyidccname = createbyidccname;
        this.lastmodifydate = lastmodifydate;
        this.lastmodifybyid = lastmodifybyid;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.ownerid = ownerid;
        this.owneridccname = owneridccname;
        this.fax = fax;
        this.company = company;
        this.nsr = nsr;
        this.phone = phone;
        this.dianhua = dianhua;
        this.email = email;
        this.wangzhi = wangzhi;
        this.zhiwu = zhiwu;
        this.zys = zys;
        this.address = address;
        this.beizhu = beizhu;
        this.chengwei = chengwei;
        this.hangye = hangye;
        this.fenji = fenji;
        this.qzkhly = qzkhly;
        this.qzkhzt = qzkhzt;
        this.campaign = campaign;
        this.currency = currency;
        this.id = id;
        this.secfield = secfield;
    }

    /**
     * The accessors for name00 and name01 come before the others but behave the same way: direct
     * reads and writes with no checks, null included.
     */
    public String getName00() {
        return name00;
    }

    public void setName00(String name00) {
        this.name00 = name00;
    }

    public String getName01() {
        return name01;
    }

    public void setName01(String name01) {
        this.name01 = name01;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNsr() {
        return nsr;
    }

    public void setNsr(String nsr) {
        this.nsr = nsr;
    }

    /**
     * phone and dianhua are separate fields; neither is copied into the other, so code reading one
     * never sees the other's value.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(String wangzhi) {
        this.wangzhi = wangzhi;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getZys() {
        return zys;
    }

    public void setZys(String zys) {
        this.zys = zys;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getChengwei() {
        return chengwei;
    }

    public void setChengwei(String chengwei) {
        this.chengwei = chengwei;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getFenji() {
        return fenji;
    }

    public void setFenji(String fenji) {
        this.fenji = fenji;
    }

    public String getQzkhly() {
        return qzkhly;
    }

    public void setQzkhly(String qzkhly) {
        this.qzkhly = qzkhly;
    }

    public String getQzkhzt() {
        return qzkhzt;
    }

    public void setQzkhzt(String qzkhzt) {
        this.qzkhzt = qzkhzt;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * id has no uniqueness rule here, and neither equals nor hashCode is overridden, so two
     * instances with the same id count as different in sets and list lookups.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * secfield, the last constructor argument, has accessors like any other field and is neither
     * checked nor transformed.
     */
    public String getSecfield() {
        return secfield;
    }

    public void setSecfield(String secfield) {
        this.secfield = secfield;
    }
}
