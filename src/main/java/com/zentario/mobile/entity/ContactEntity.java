/*
 * Contact record whose fields are all Strings, filled either at once by the 37-argument
 * constructor or one by one through setters. Implementing Serializable lets an instance be written
 * with Java serialization, and since every field is a String, each one is included. Nothing in the
 * class derives, validates or links fields; each getter returns exactly what was last stored.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    /**
     * Leaves all 37 fields null, so every getter returns null until the matching setter is called.
     */
    public ContactEntity() {
    }

    /**
     * All 37 parameters are Strings assigned by position, so passing two in the wrong order still
     * compiles and silently swaps values. The order follows the field declarations: owneridccname
     * is 12th and ownerid 13th, whereas createbyid (7th) comes before createbyidccname (8th). A
     * caller that assumes one pattern for both pairs will swap the owner values.
     */
    public ContactEntity(String sortLetters, String id, String name, String name00, String name01, String createdate, String createbyid, String createbyidccname, String lastmodifydate, String lastmodifybyid, String lastmodifybyidccname, String owneridccname, String ownerid, String scbclxbcrq, String fax, String qtdz, String qtdh, String csrq, String zhuli, String zldh, String wzd, String beizhu, String khmc, String khmcccname, String jtdh, String shouji, String email, String dianhua, String zsss, String zsssccname, String zhiwu, String yjdz, String bumen, String chengwei, String currency, String entryid, String secfield) {
        this.sortLetters = sortLetters;
        this.id = id;
        // name, name00 and name01 are three separate fields. Setting one never changes the others.
        this.name = name;
        this.name00 = name00;
        this.name01 = name01;
        this.createdate = createdate;
        this.createbyid = createbyid;
        this.createbyidccname = createbyidccname;
        this.lastmodifydate = lastmodifydate;
        this.lastmodifybyid = lastmodifybyid;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.owneridccname = owneridccname;
        this.ownerid = ownerid;
        this.scbclxbcrq = scbclxbcrq;
        this.fax = fax;
        this.qtdz = qtdz;
        this.qtdh = qtdh;
        this.csrq = csrq;
        this.zhuli = zhuli;
        this.zldh = zldh;
        this.wzd = wzd;
        this.beizhu = beizhu;
        this.khmc = khmc;
        this.khmcccname = khmcccname;
        this.jtdh = jtdh;
        this.shouji = shouji;
        this.email = email;
        this.dianhua = dianhua;
        this.zsss = zsss;
        this.zsssccname = zsssccname;
        this.zhiwu = zhiwu;
        this.yjdz = yjdz;
        this.bumen = bumen;
        this.chengwei = chengwei;
        this.currency = currency;
        this.entryid = entryid;
        this.secfield = secfield;
    }

    /**
     * These accessors sit above the fields they read, which is legal for instance fields. They
     * behave like every other accessor here.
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

    /**
     * Nothing in this class computes sortLetters from name. It holds whatever the caller passes,
     * and stays null after the no-arg constructor.
     */
    private  String   sortLetters;//显示数据拼音的首字母
    private  String   id;
    private    String   name;//姓名
    private  String   name00;
    private  String   name01;
    /**
     * Dates such as createdate and lastmodifydate are kept as plain strings, so their format
     * depends entirely on whoever sets them.
     */
    private   String   createdate;
    private   String   createbyid;
    /**
     * Each id field and its ccname companion are stored independently. Changing createbyid does
     * not update createbyidccname.
     */
    private  String   createbyidccname;


    private   String   lastmodifydate;
    private        String   lastmodifybyid;
    private        String   lastmodifybyidccname;
    private        String   owneridccname;
    /**
     * ownerid and owneridccname are the reverse of the createbyid pair in declaration and
     * constructor order.
     */
    private        String   ownerid;
    private        String   scbclxbcrq;//不再联系标记日期
    private        String   fax;//传真
    private        String   qtdz;//其他地址
    private        String   qtdh;//其他电话
    /**
     * csrq is a String like the other date fields, with no parsing here.
     */
    private        String   csrq;
    private        String   zhuli;//助理



    private        String   zldh;//助理电话
    private        String   wzd;//网址
    private        String   beizhu;//备注
    private        String   khmc;//客户名称
    /**
     * khmc and khmcccname are independent fields. The class does not keep them consistent.
     */
    private        String   khmcccname;//客户名称
    private        String   jtdh;//家庭电话
    private        String   shouji;//手机
    /**
     * email is stored as given, without format checks.
     */
    private        String   email;


    private        String   dianhua;//电话
    private        String   zsss;//所属省市
    /**
     * zsss and zsssccname follow the same independent-pair pattern as khmc.
     */
    private        String   zsssccname;//所属省市
    private        String   zhiwu;//职务
    private        String   yjdz;//邮寄地址
    private        String   bumen;//部门
    private        String   chengwei;//称谓
    /**
     * currency, entryid and secfield have no comments or special handling and are passed through
     * like the rest.
     */
    private        String   currency;
    private        String   entryid;
    private        String   secfield;

    /**
     * Every getter and setter below is a direct read or write of one field, with no trimming,
     * defaulting or null handling.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getId() {
        return id;
    }

    /**
     * id can be replaced at any time through this setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns name only, never name00 or name01, even when name is null.
     */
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

    /**
     * The ccname getters return their own field and do not fall back to the id field when empty.
     */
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

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    /**
     * Pair with getOwneridccname above. Both must be set separately.
     */
    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getScbclxbcrq() {
        return scbclxbcrq;
    }

    public void setScbclxbcrq(String scbclxbcrq) {
        this.scbclxbcrq = scbclxbcrq;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getQtdz() {
        return qtdz;
    }

    public void setQtdz(String qtdz) {
        this.qtdz = qtdz;
    }

    public String getQtdh() {
        return qtdh;
    }

    public void setQtdh(String qtdh) {
        this.qtdh = qtdh;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getZhuli() {
        return zhuli;
    }

    public void setZhuli(String zhuli) {
        this.zhuli = zhuli;
    }

    public String getZldh() {
        return zldh;
    }

    public void setZldh(String zldh) {
        this.zldh = zldh;
    }

    public String getWzd() {
        return wzd;
    }

    public void setWzd(String wzd) {
        this.wzd = wzd;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    /**
     * Returns the stored value only. It is not derived from khmc.
     */
    public String getKhmcccname() {
        return khmcccname;
    }

    public void setKhmcccname(String khmcccname) {
        this.khmcccname = khmcccname;
    }

    public String getJtdh() {
        return jtdh;
    }

    public void setJtdh(String jtdh) {
        this.jtdh = jtdh;
    }

    public String getShouji() {
        return shouji;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getZsss() {
        return zsss;
    }

    public void setZsss(String zsss) {
        this.zsss = zsss;
    }

    /**
     * Like the other ccname getters, this reads its own field only.
     */
    public String getZsssccname() {
        return zsssccname;
    }

    public void setZsssccname(String zsssccname) {
        this.zsssccname = zsssccname;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getYjdz() {
        return yjdz;
    }

    public void setYjdz(String yjdz) {
        this.yjdz = yjdz;
    }

    public String getBumen() {
        return bumen;
    }

    public void setBumen(String bumen) {
        this.bumen = bumen;
    }

    public String getChengwei() {
        return chengwei;
    }

    public void setChengwei(String chengwei) {
        this.chengwei = chengwei;
    }

    /**
     * The final accessors follow the same pass-through pattern.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEntryid() {
        return entryid;
    }

    public void setEntryid(String entryid) {
        this.entryid = entryid;
    }

    public String getSecfield() {
        return secfield;
    }

    /**
     * Last setter in the class. Like all the others, it overwrites the previous value.
     */
    public void setSecfield(String secfield) {
        this.secfield = secfield;
    }
}
