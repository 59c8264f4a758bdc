/*
 * Reply with a boolean result whose EditData carries accountName, accountId and two lists, roles
 * and levels. Roles and Levels are declared directly in RoleAuthority, not inside EditData, and
 * share the same eleven string fields.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 修改页面
 */
public class RoleAuthority {

    public EditData data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class EditData {

        public String accountName;
        public String accountId;
        public List<Roles> roles;
        public List<Levels> levels;

    }

    /**
     * Despite identical fields, Roles and Levels are distinct types, so a list of one cannot be
     * assigned to the other's field.
     */
    public class Roles {

        public String sortorder;
        public String value;
        public String isdefault;
        public String codetype;
        public String createbyid;
        public String id;
        public String lang;
        public String isactive;
        public String render;
        public String codevalue;
        public String lastmodifybyid;

    }

    public class Levels {

        public String sortorder;
        public String value;
        public String isdefault;
        public String codetype;
        public String createbyid;
        public String id;
        public String lang;
        public String isactive;
        public String render;
        public String codevalue;
        public String lastmodifybyid;

    }
}
