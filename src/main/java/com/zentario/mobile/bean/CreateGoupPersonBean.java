/*
 * Response holding gridHeader column descriptors (apiname, ftype, label) and data rows of Custom.
 * Each row has three key and value pairs plus profile, role and login fields; result is a String.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**选择人员
 */

public class CreateGoupPersonBean implements Serializable {

    public String returnCode;
    public String returnInfo;
    public String result;
    public List<Header> gridHeader;
   public List<Custom> data;

    public class Custom {
        public String key1;
        public String value1;
        public String key2;
        public String key3;
        public String value2;
        public String value3;
        public String profilename;
        public String id;
        public String profileId;
        /**
         * profile_id and profileId are separate fields, as are login_name and loginName, so one
         * can be filled while the other stays null.
         */
        public String profile_id;
        public String name;
        public String role;
        public String rolename;
        public String loginName;
        public String login_name;
    }

    public class Header {
        public String apiname;
        public String ftype;
        public String label;
    }
}
