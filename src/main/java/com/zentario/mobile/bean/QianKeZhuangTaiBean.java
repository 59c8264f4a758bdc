/*
 * Holds a list of code entries. Each entry has a type, a label, a stored value, a sort key, a
 * default flag, a language, an id and two untyped slots. The outer class only wraps that list.
 * Every member is a plain getter or setter with no checks, conversion or copying, so callers share
 * the list instance they pass in and must handle a null list themselves.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class QianKeZhuangTaiBean {

    /**
     * Stays null until setAddressList is called; the getter returns whatever reference was last
     * stored.
     */
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public static class AddressListBean {

        private String codetype;
        private String codelabel;
        /**
         * The default flag is a String, not a boolean, and nothing here interprets its value.
         */
        private String isdefaultvalue;
        /**
         * Typed as Object, so a caller has to check the runtime type before using it; the same
         * holds for probability.
         */
        private Object forecasttype;
        private Object probability;
        /**
         * Held as text, so sorting these strings directly puts "10" before "9"; parse them first
         * for numeric order.
         */
        private String sortorder;
        private String codevalue;
        private String id;
        private String lang;

        public String getCodetype() {
            return codetype;
        }

        public void setCodetype(String codetype) {
            this.codetype = codetype;
        }

        public Object getProbability() {
            return probability;
        }

        public void setProbability(Object probability) {
            this.probability = probability;
        }

        public String getCodelabel() {
            return codelabel;
        }

        public void setCodelabel(String codelabel) {
            this.codelabel = codelabel;
        }

        public String getIsdefaultvalue() {
            return isdefaultvalue;
        }

        public void setIsdefaultvalue(String isdefaultvalue) {
            this.isdefaultvalue = isdefaultvalue;
        }

        public Object getForecasttype() {
            return forecasttype;
        }

        public void setForecasttype(Object forecasttype) {
            this.forecasttype = forecasttype;
        }

        public String getSortorder() {
            return sortorder;
        }

        public void setSortorder(String sortorder) {
            this.sortorder = sortorder;
        }

        public String getCodevalue() {
            return codevalue;
        }

        public void setCodevalue(String codevalue) {
            this.codevalue = codevalue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
