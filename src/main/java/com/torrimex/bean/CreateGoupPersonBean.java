/*
 * Reply whose result is a String, holding a list of Custom people. profileId and profile_id are
 * separate fields, as are loginName and login_name, so reading one spelling never sees a value
 * stored under the other.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 创建Chatter群(人员)
 */
public class CreateGoupPersonBean {

    public String result;
    public String returnCode;
    public String returnInfo;
    public List<Custom> data;

    public class Custom {

        public String profileId;
        public String rolename;
        public String profilename;
        public String role;
        public String login_name;
        public String loginName;
        public String id;
        public String profile_id;
        public String name;

    }

}
