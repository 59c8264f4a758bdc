/*
 * Holds one customer record as thirty-four String fields, with a getter and setter for each, an
 * all-arguments constructor and an empty one. Nothing here parses, trims, validates or derives a
 * value. Every setter stores the reference it gets, null included, and every getter hands that
 * reference back. Because the class implements Serializable, Java serialization writes and reads
 * all of its fields together.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to read back.
 */
public class CustomerEntity implements Serializable {
    /**
     * Nothing in this class computes this value from name. Whoever builds the entity must set it,
     * and no length or letter check is made.
     */
    private String sortLetters;  //显示数据拼音的首字母
    private String name;
    /**
     * Dates are plain strings and are never parsed, so whatever format the producer sends is
     * stored and returned unchanged. Comparing two of them compares text, not time.
     */
    private String createdate;  //创建时间
    private String createbyid;   //创建人
    private String lastmodifydate;   //最近更改日期
    private String lastmodifybyid;   //最近更改人
    private String ownerid;  //所属人
    private String fax;   //传真
    private String gsgpdm;  //公司股票代码
    private String fhdz;  // 发货地址
    private String kddz;  //开票地址
    private String khdd;  //客户地点
    private String nsr;   //纳税人识别号
    private String bzhyfldm; //标准行业分类代码
    private String parent;  //雇员
    private String dianhua;  //电话
    private String zys;   //主营业务
    private String wangzhi;  //网址
    private String beizhu;   //备注
    private String leixing;  //类型
    private String hangye;   //行业
    private String fenji;  //级别
    private String yb;  //邮编
    private String zp;   //照片
    private String qy;   //区域
    private String khbm;  //客户编码
    private String khjl;  //客户经理
    private String id;   //主键id
    /**
     * The four ccname fields share a name stem with ownerid, lastmodifybyid, createbyid and
     * parent, but no code here keeps a pair in step. Setting an id leaves its partner as it was.
     */
    private String owneridccname;
    private String lastmodifybyidccname;
    private String createbyidccname;
    private String parentccname;
    private String email;
    private String secfield;//密级

    /**
     * Assigns its thirty-four arguments one to one in the order listed. All are String, so
     * swapping two arguments still compiles and silently stores values in the wrong fields. For
     * example, passing fhdz and kddz in each other's places makes getFhdz return the kddz value
     * and getKddz the fhdz value. A new field must be added to this list and to every call site in
     * the same position.
     */
    public CustomerEntity(String sortLetters, String name, String createdate, String createbyid, String lastmodifydate, String lastmodifybyid, String ownerid, String fax, String gsgpdm, String fhdz, String kddz, String khdd, String nsr, String bzhyfldm, String parent, String dianhua, String zys, String wangzhi, String beizhu, String leixing, String hangye, String fenji, String yb, String zp, String qy, String khbm, String khjl, String id, String owneridccname, String lastmodifybyidccname, String createbyidccname, String parentccname,String email,String secfield) {
        this.sortLetters = sortLetters;
        this.name = name;
        this.createdate = createdate;
        this.createbyid = createbyid;
        this.lastmodifydate = lastmodifydate;
        this.lastmodifybyid = lastmodifybyid;
        this.ownerid = ownerid;
        this.fax = fax;
        this.gsgpdm = gsgpdm;
        this.fhdz = fhdz;
        this.kddz = kddz;
        this.khdd = khdd;
        this.nsr = nsr;
        this.bzhyfldm = bzhyfldm;
        this.parent = parent;
        this.dianhua = dianhua;
        this.zys = zys;
        this.wangzhi = wangzhi;
        this.beizhu = beizhu;
        this.leixing = leixing;
        this.hangye = hangye;
        this.fenji = fenji;
        this.yb = yb;
        this.zp = zp;
        this.qy = qy;
        this.khbm = khbm;
        this.khjl = khjl;
        this.id = id;
        this.owneridccname = owneridccname;
        this.lastmodifybyidccname = lastmodifybyidccname;
        this.createbyidccname = createbyidccname;
        this.parentccname = parentccname;
        this.email = email;
        this.secfield = secfield;
    }

    /**
     * Every field stays null until its setter runs, and getters return null for any field never
     * set.
     */
    public CustomerEntity() {
    }

    /**
     * Returns the stored reference as it is, with no fallback when it was never set.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    /**
     * Like every setter here, it accepts null and empty strings without complaint and leaves
     * sortLetters untouched.
     */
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

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getGsgpdm() {
        return gsgpdm;
    }

    public void setGsgpdm(String gsgpdm) {
        this.gsgpdm = gsgpdm;
    }

    public String getFhdz() {
        return fhdz;
    }

    public void setFhdz(String fhdz) {
        this.fhdz = fhdz;
    }

    public String getKddz() {
        return kddz;
    }

    public void setKddz(String kddz) {
        this.kddz = kddz;
    }

    public String getKhdd() {
        return khdd;
    }

    public void setKhdd(String khdd) {
        this.khdd = khdd;
    }

    public String getNsr() {
        return nsr;
    }

    public void setNsr(String nsr) {
        this.nsr = nsr;
    }

    public String getBzhyfldm() {
        return bzhyfldm;
    }

    public void setBzhyfldm(String bzhyfldm) {
        this.bzhyfldm = bzhyfldm;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getZys() {
        return zys;
    }

    public void setZys(String zys) {
        this.zys = zys;
    }

    public String getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(String wangzhi) {
        this.wangzhi = wangzhi;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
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

    public String getYb() {
        return yb;
    }

    public void setYb(String yb) {
        this.yb = yb;
    }

    public String getZp() {
        return zp;
    }

    public void setZp(String zp) {
        this.zp = zp;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getKhbm() {
        return khbm;
    }

    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }

    public String getKhjl() {
        return khjl;
    }

    public void setKhjl(String khjl) {
        this.khjl = khjl;
    }

    /**
     * id is just another string field and takes no part in equals or hashCode, which stay those of
     * Object. Two entities with the same id are therefore not equal.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getParentccname() {
        return parentccname;
    }

    public void setParentccname(String parentccname) {
        this.parentccname = parentccname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returned as stored, with no check against any set of allowed values.
     */
    public String getSecfield() {
        return secfield;
    }

    public void setSecfield(String secfield) {
        this.secfield = secfield;
    }
}
