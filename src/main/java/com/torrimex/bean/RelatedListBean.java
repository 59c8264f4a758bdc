/*
 * Reply with a String result whose data.relatedlist holds mRelatedList entries. objId and obj_id
 * are separate fields, as are fieldId and field_id. relationSize is a String and needs parsing
 * before numeric use.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 获取业务对象所有相关列表
 */
public class RelatedListBean {

    public String result;
    public String returnCode;
    public String returnInfo;
    public RelatedData data;

    public class RelatedData {

        public List<mRelatedList> relatedlist;

        public class mRelatedList {

            public String objId;
            public String field_id;
            public String fieldId;
            public String name;
            public String label;
            public String relationSize;
            public String obj_id;
        }
    }
}
