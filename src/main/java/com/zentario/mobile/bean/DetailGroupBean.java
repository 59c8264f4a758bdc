/*
 * Response wrapper around one GroupDetail record: the group's name, member count, description,
 * type, and owner id and name, all as Strings.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

/**详情群
 */

public class DetailGroupBean implements Serializable{

    public GroupDetail data;
    public String returnInfo;
    public boolean result;
    public String returnCode;

    public class GroupDetail {
        public String name;
        public String membercount;
        public String description;
        public String id;
        public String groupType;
        //所有者
        public String ownerId;
        public String ownerIdccname;
    }
}
