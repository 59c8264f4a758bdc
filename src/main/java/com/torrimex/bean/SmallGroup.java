/*
 * Reply with a String result whose data.relationData lists Sgroup members. NsmallGroupAdapter
 * reads userid, username, opportunityaccesslevel and teammemberrole from each entry.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 多维度信息
 */
public class SmallGroup {

    public GroupData data;
    public String result;
    public String returnCode;
    public String returnInfo;

    public class GroupData {
        public List<Sgroup> relationData;

        public class Sgroup {

            public String teammemberrole;
            public String createdate;
            public String opportunityaccesslevel;
            public String opportname;
            public String createbyid;
            public String ownerid;
            public String opportunityid;
            public String id;
            public String createbyname;
            /**
             * Appended to the adapter's avatar url; a null userid becomes the text null in the
             * request.
             */
            public String userid;
            public String username;

        }
    }
}
