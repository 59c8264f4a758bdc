/*
 * Describes one entry of a record list: id, dianhua, shouji, phone, owner id and owneridccname, a
 * key/value pair, name, createdate, isname, url and a tag list. Private fields are read through
 * getters only and have no setters. Public fields such as ismefollow, iscompleted, subject,
 * rlabel, reportType and cloudcctagList are read and written directly.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class BeauListEntity {
    private String id;
    public boolean ismefollow;
    private String dianhua;
    private String shouji;
    private String phone;
    private String ownerid;
    private String owneridccname;
    private String key;
    private String value;
    private String name;
    private String createdate;
    /**
     * isname is an int, not a boolean; getIsname returns it unchanged, and it is 0 when never
     * filled.
     */
    private int isname;
    public String iscompleted;
    public String subject;
    public List<CloudcctagListBean> cloudcctagList;
    public String rlabel;
    public String reportType;
    private String url;

    public String getId() {
        return id;
    }

    public String getDianhua() {
        return dianhua;
    }

    public String getShouji() {
        return shouji;
    }

    public String getPhone() {
        return phone;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getIsname() {
        return isname;
    }

    public String getUrl() {
        return url;
    }

    /**
     * One tag of cloudcctagList, holding its name and color as public strings.
     */
    public static class CloudcctagListBean {
        public String name;
        public String color;
    }
}
