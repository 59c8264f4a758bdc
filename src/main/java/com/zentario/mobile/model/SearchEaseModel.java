/*
 * Groups search results into three lists of groups and one list of users, and each group carries
 * its own member list. The group, user and member types are non-static inner classes, so in plain
 * Java each instance belongs to an enclosing SearchEaseModel. Every field on the nested types is a
 * public String except the member list, and the four outer lists have package access.
 */
package com.zentario.mobile.model;

import java.util.List;

public class SearchEaseModel {

    List<JoinGeneralGroup> joinGeneralGroupList;
    List<JoinGeneralGroup> notJoinStrategyGroupList;
    List<JoinGeneralGroup> joinStrategyGroupList;
    List<User> userList;

    public class JoinGeneralGroup {

        public String  _id;
        public String allowinvites ;
        public String createDate;
        public String createId ;
        public String description;
        public String isPublic ;
        public String lastModifyDate ;
        public String lastModifyId ;
        public String maxusers ;
        public String name ;
        public String owner ;
        public String recordId ;
        public String recordObj;
        public String recordOwner ;
        public String type ;
        public List<MemberModel> members;

    }

    public class User {

        public String name;
        public String id;

    }

    public class MemberModel{
        public String memberDeleteNewsTime;
        public String memberIsTop ;
        public String memberJoinTime ;
        public String memberLastReadNewsTime;
        public String memberType ;
        public String memberUserId;

    }
}
