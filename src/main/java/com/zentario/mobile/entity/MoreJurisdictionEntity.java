/*
 * Holds an object status, error text, a prefix and a permMap of six permission flags.
 */
package com.zentario.mobile.entity;

/**
 * 权限获取
 */
public class MoreJurisdictionEntity {

    public String objstatus;
    public permMap permMap;

    /**
     * permMap declares no constructor, so every flag stays false until assigned.
     */
    public class permMap {
        public boolean modifyAll;
        public boolean query;
        public boolean delete;
        public boolean queryAll;
        public boolean modify;
        public boolean add;
    }

    public String failedError;
    public String objPrefix;
}
