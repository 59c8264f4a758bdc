/*
 * Holds a user id, paging totals as strings and a list of UserList entries, each an inner-class
 * user with a check flag.
 */
package com.zentario.mobile.entity;

import java.util.List;

/**
 * 界面：添加批次成员
 */
public class ItemMemberEntity {

    public String userId;
    public String totalPage;
    public String totalSize;

    public List<UserList> userList;

    public class UserList {
        public String id;
        public String name;
        public boolean ischeck;

    }

}
