/*
 * Pairs an account's name and id with two code lists, levels and roles, under a status flag, a
 * return code and text. Levels and Roles declare the same twelve String fields, yet they are
 * separate classes, so a list of one cannot be assigned to the other.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class RoleAuthority implements Serializable {

    public EditData data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class EditData {

        public List<Levels> levels;

        public List<Roles> roles;
        public String accountName;
        public String accountId;
    }

    /**
     * Declared as a member of RoleAuthority, not of EditData, even though EditData holds the
     * lists; isactive and isdefault are text, not booleans.
     */
    public class Levels {
        public String codetype;
        public String isactive;
        public String value;
        public String lang;
        public String codevalue;
        public String lastmodifybyid;
        public String createbyid;
        public String codetext;
        public String id;
        public String isdefault;
        public String sortorder;
        public String render;
    }

    public class Roles {
        public String codetype;
        public String isactive;
        public String value;
        public String lang;
        public String codevalue;
        public String lastmodifybyid;
        public String createbyid;
        public String codetext;
        public String id;
        public String isdefault;
        public String sortorder;
        public String render;
    }
}
