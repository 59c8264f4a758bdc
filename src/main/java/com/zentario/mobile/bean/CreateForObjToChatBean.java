/*
 * Three-level holder: ids lists CreateForObjToChatItem1 entries, each with a cardList of
 * CreateForObjToChatItem2 records, each with a fieldsList of label, value and name triples. The
 * nested classes are non-static, so each needs an enclosing instance when built with new.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CreateForObjToChatBean implements Serializable {
    public List<CreateForObjToChatItem1> ids;
    /**
     * 一级
     */
    public class CreateForObjToChatItem1 {
        public String id;
        public List<CreateForObjToChatItem2> cardList;
    }
    /**
     * 二级
     */
    public class CreateForObjToChatItem2 {
        public String id;
        public String objName;
        public String groupId;
        public List<CreateForObjToChatItem3> fieldsList;
    }
    /**
     * 三级
     */
    public class CreateForObjToChatItem3 {
        public String fieldLable;
        public String fieldValue;
        public String fieldName;

    }
}
