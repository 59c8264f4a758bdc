/*
 * Sorts search hits into four lists that share one entry type: users, two kinds of joined groups,
 * and groups not joined. Each entry carries several ids, a name, a type, a member count kept as
 * text and the matched members.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class SearchChatBean implements Serializable {

    public List<QunzuAndUser> userList;

    public List<QunzuAndUser> joinStrategyGroupList;

    public List<QunzuAndUser> notJoinStrategyGroupList;

    public List<QunzuAndUser> joinGeneralGroupList;

    public class QunzuAndUser implements Serializable{
        public String easemobImId;
        public String recordId;
        public String _id;
        public String id;
        public String name;
        public String searchMatchingMembers;
        public String objid;
        public String types;
        public String membersNum;
        public String recordName;
    }
}
