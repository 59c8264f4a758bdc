/*
 * Holds a list of approval users, each just an id and a name.
 */
package com.zentario.mobile.model;

import java.util.List;

public class ApprovalActor { //审批人员实体

    public List<ApprovalUser> userList;

    public static class ApprovalUser {
        public String id;
        public String name;
    }
}
