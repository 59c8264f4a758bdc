/*
 * Reply whose data holds six boolean flags. A flag that is never set stays false, since that is
 * the default for boolean fields.
 */
package com.torrimex.bean;

/**
 * @Description: 掌上销们页面权限
 */
public class QuanXian {

    public Dboo data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class Dboo {

        public boolean add;
        public boolean delete;
        public boolean modify;
        public boolean query;
        public boolean modifyAll;
        public boolean queryAll;
    }
}
