/*
 * Holds strategy group ids and defines two nested shapes: GroupMessageModel describes a group and
 * lists its members as MemberModel entries. The outer class itself holds no field of either nested
 * type.
 */
package com.zentario.mobile.model;

import java.util.List;

public class RecordForGroupEaseModel {


    public String strategyGroupId;
    public String joinStrategyGroup;
    public String existStrategyGroup;

    /**
     * Non-static, so creating one needs an enclosing RecordForGroupEaseModel. Every member
     * attribute, times included, is kept as a string.
     */
    public class MemberModel {

        public String memberUserId;
        public String memberType;
        public String memberIsTop;
        public String memberDeleteNewsTime;
        public String memberLastReadNewsTime;
        public String memberJoinTime;
    }

    /**
     * Also non-static. Its members list ties it to MemberModel.
     */
    public class GroupMessageModel {

        public String _id;
        public String name;
        public String type;
        public String maxusers;
        public String isPublic;
        public String allowinvites;
        public String description;
        public String owner;
        public String recordId;
        public String recordObj;
        public String recordOwner;
        public String createId;
        public String createDate;
        public String lastModifyId;
        public String lastModifyDate;

        public List<MemberModel> members;
    }

}
