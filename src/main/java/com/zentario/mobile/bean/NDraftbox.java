/*
 * Wraps a single Draft in a field named data, and Draft holds sixteen public String fields. Every
 * field starts null, and the getters and setters only read and write those same public fields, so
 * direct access and accessor calls agree. Both classes implement Serializable and all Draft state
 * is String, so an instance can go through Java serialization as a whole.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class NDraftbox implements Serializable{

//    "name00": "$$QUOTE_signdate&&String$$",//合同签订日期$
//            "name01": "$$IS_FALSE&&String$$",//自动编号生成$
//            "createbyid": "$$QUOTE_accountid@@cloudccloud__Account__c$$",//名称$

    public Draft data;



    /**
     * Static nested, so a Draft can be built and serialized without an NDraftbox around it.
     */
    public static class Draft implements Serializable {

        /**
         * No value checks anywhere: empty strings, null and text of any length are stored exactly
         * as passed.
         */
        public String name00;
        public String name01;
        public String createbyid;
        public String dianhua;
        public String fax;
        public String email;
        public String wangzhi;
        public String youbian;
        public String conpanyName;
        public String companyAdress;
        public String ownerid;
        public String personName;
        public String zhiwu;
        public String shouji;
        /**
         * typeSmart and name have no getter or setter, so code that works only through bean
         * accessors won't see them; direct field access does.
         */
        public String typeSmart;
        public String name;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getZhiwu() {
            return zhiwu;
        }

        public void setZhiwu(String zhiwu) {
            this.zhiwu = zhiwu;
        }

        public String getShouji() {
            return shouji;
        }

        public void setShouji(String shouji) {
            this.shouji = shouji;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public String getConpanyName() {
            return conpanyName;
        }

        public void setConpanyName(String conpanyName) {
            this.conpanyName = conpanyName;
        }

        public String getCompanyAdress() {
            return companyAdress;
        }

        public void setCompanyAdress(String companyAdress) {
            this.companyAdress = companyAdress;
        }

        public String getDianhua() {
            return dianhua;
        }

        public void setDianhua(String dianhua) {
            this.dianhua = dianhua;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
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

        public String getYoubian() {
            return youbian;
        }

        public void setYoubian(String youbian) {
            this.youbian = youbian;
        }

        public String getCreatebyid() {
            return createbyid;
        }

        public void setCreatebyid(String createbyid) {
            this.createbyid = createbyid;
        }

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



    }
}
