/*
 * Holds a list of related-list entries. Each entry has a label, a name and a size kept as text,
 * plus both snake_case and camelCase copies of the field and object ids, which nothing here keeps
 * in step.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class RelatedListBean implements Serializable {

    public RelatedData data;
    public String result;
    public String returnCode;
    public String returnInfo;


    public class RelatedData {

        public List<mRelatedList> relatedlist;


        public class mRelatedList {
            public String field_id;
            public String fieldId;
            public String relationSize;
            public String obj_id;
            public String objId;
            public String label;
            public String name;
        }


    }


}
