/*
 * Serializable tree of condition rules. mainConditions holds MainCondition entries, each with a
 * list of DynamicPageConditions and four action lists, and each DynamicPageConditions in turn
 * holds its own four action lists plus a list of TwoLevelConditions. The nested classes are
 * non-static inner classes, so creating one takes an enclosing CreateAndEditDongTai instance
 * (outer.new MainCondition()), and serializing one also writes that enclosing object.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;
import java.util.List;

public class CreateAndEditDongTai implements Serializable {
    public String id;
    public String name;
    public String descreption;
    public String is_active;
    /**
     * May be null or empty. Nothing here initialises the list.
     */
    public List<MainCondition> mainConditions;

    public class MainCondition implements Serializable {
        public String id;
        public String value;
        public String operator;
        public String fieldName;
        public String fieldId;
        public String labelName;
        public String codevalue;
        public String fieldType;
        /**
         * The second level of the tree. Each element can carry the same four kinds of action list
         * as its parent.
         */
        public List<DynamicPageConditions> dynamicPageConditions;

        public List<ActionRequireds> action_requireds;
        public List<ActionShowFields> action_showFields;
        public List<ActionShowSections> action_showSections;
        /**
         * The same four action types appear again in DynamicPageConditions, so code walking the
         * tree must handle both levels.
         */
        public List<ActionShowaReadonlys> action_readonlys;
    }

    public class DynamicPageConditions implements Serializable {

        public String id;
        public String label;
        /**
         * condition_id is a plain String. Nothing here checks that it matches a MainCondition id.
         */
        public String condition_id;

        public List<ActionRequireds> action_requireds;
        public List<ActionShowFields> action_showFields;
        public List<ActionShowSections> action_showSections;
        public List<ActionShowaReadonlys> action_readonlys;
        /**
         * The third and deepest level of the tree. TwoLevelConditions have no further children.
         */
        public List<TwoLevelConditions> twoLevelConditions;
    }

    public class ActionShowaReadonlys implements Serializable {

        public String actionid;
        public String field_id;
        /**
         * Each action record holds both mainconditionid and secondconditionid as strings, a link
         * back to its conditions that is not checked here.
         */
        public String mainconditionid;
        public String secondconditionid;
        public String fieldName;
        public String fieldType;
        public String labelName;
        public String type;
    }

    public class ActionShowSections implements Serializable {

        public String actionid;
        /**
         * Refers to a section through section_id, while the other action types use field_id.
         */
        public String section_id;
        public String mainconditionid;
        public String secondconditionid;
        public String sectionName;
        public String type;
    }

    public class ActionShowFields implements Serializable {

        public String actionid;
        public String field_id;
        public String mainconditionid;
        public String secondconditionid;
        public String fieldName;
        public String fieldType;
        public String labelName;
        public String type;
    }

    public class ActionRequireds implements Serializable {

        public String actionid;
        public String field_id;
        public String mainconditionid;
        public String secondconditionid;
        public String fieldName;
        public String fieldType;
        public String labelName;
        /**
         * sectionId is present only on this action type. ActionShowFields and ActionShowaReadonlys
         * have no such field.
         */
        public String sectionId;
        public String type;
    }

    public class TwoLevelConditions implements Serializable {

        public String operator;
        public String fieldName;
        public String fieldType;
        public String value;
        /**
         * relatedId and related_id are two separate fields. Whichever one was filled is not copied
         * into the other.
         */
        public String relatedId;
        public String related_id;
        public String fieldId;
        public String labelName;
        public String codevalue;
    }
}
