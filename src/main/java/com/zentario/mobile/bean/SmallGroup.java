/*
 * Holds a list of relation rows under result, code and message fields. Each row ties a user to an
 * opportunity with a team member role, an access level, creator and owner ids and a creation date
 * kept as text. Every nested level implements Serializable.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class SmallGroup implements Serializable {

    public GroupData data;
    public String result;
    public String returnCode;
    public String returnInfo;

    public class GroupData implements Serializable {

        public List<Sgroup> relationData;
        public class Sgroup implements Serializable {
            public String createbyid;
            public String userid;
            public String username;
            public String teammemberrole;
            public String id;
            public String createdate;
            public String opportunityaccesslevel;
            public String opportunityid;
            public String opportname;
            public String useridccname;
            public String createbyname;
            public String ownerid;
        }
    }
}
