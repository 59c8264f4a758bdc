/*
 * Reply with a boolean result whose data is a single GroupDetail object rather than a list.
 * membercount is a String, so numeric use needs parsing.
 */
package com.torrimex.bean;

/**
 * @Description: 群组详情
 */
public class DetailGroupBean {

    public GroupDetail data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class GroupDetail {

        public String description;
        public String membercount;
        public String groupType;
        public String name;
        public String id;
        public String ownerId;
        public String ownerIdccname;

    }
}
