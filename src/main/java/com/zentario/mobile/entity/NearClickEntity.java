/*
 * Holds six string fields for one clickable item, each with a plain getter and setter and no
 * validation, so null or empty values pass through unchanged.
 */
package com.zentario.mobile.entity;

public class NearClickEntity {
    private String url;
    private String reId;
    private String label;
    /**
     * tabname, label and mobileimg match field names in NewSlidingMenuBeau.DataBean.AppTabBean,
     * which also has url and objid but has no reId.
     */
    private String tabname;
    private String mobileimg;
    private String objid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReId() {
        return reId;
    }

    public void setReId(String reId) {
        this.reId = reId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTabname() {
        return tabname;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    public String getMobileimg() {
        return mobileimg;
    }

    public void setMobileimg(String mobileimg) {
        this.mobileimg = mobileimg;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
