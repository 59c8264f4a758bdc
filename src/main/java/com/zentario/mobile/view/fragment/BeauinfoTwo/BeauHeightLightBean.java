/*
 * Describes a record's header as read-only data: DataBean carries the highlighted fields, the
 * share list, the record's name and owner, and two flags for the screen, and its nested classes
 * describe one highlighted field and one share entry. No setter or constructor exists, so every
 * field keeps its default of null or false unless something fills the fields directly.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import java.io.Serializable;
import java.util.List;

/**
 * 记录详情头部（api/object/objectInfo/getBrief）：高亮字段、共享人、所有人与按钮状态
 */
public class BeauHeightLightBean implements Serializable {

    /**
     * The outer class has no fields of its own, so all content lives in this nested static class
     * and its two nested types.
     */
    public static class DataBean implements Serializable {
        private List<HeigthLightBean> heigthLight;
        private List<ShareGroupListBean> shareGroupList;
        private String name;
        private String ownerid;
        private String owneridccname;
        /**
         * Kept as text rather than a boolean, so any check on it has to compare strings.
         */
        private String sharedButtonStatus;
        /**
         * Defaults to false, so owner editing stays off unless a value is written into this field.
         */
        private boolean canEditOwner;

        public List<HeigthLightBean> getHeigthLight() {
            return heigthLight;
        }

        public List<ShareGroupListBean> getShareGroupList() {
            return shareGroupList;
        }

        /** 记录名称 */
        public String getName() {
            return name;
        }

        public String getOwnerid() {
            return ownerid;
        }

        /** 所有人的名字 */
        public String getOwneridccname() {
            return owneridccname;
        }

        public String getSharedButtonStatus() {
            return sharedButtonStatus;
        }

        public boolean isCanEditOwner() {
            return canEditOwner;
        }

        /** 一个高亮字段 */
        public static class HeigthLightBean implements Serializable {
            private String fieldName;
            private String fieldLabel;
            private String fieldType;
            private String fieldValue;
            private String fieldValueId;
            private String lookupObj;

            public String getFieldName() {
                return fieldName;
            }

            public String getFieldLabel() {
                return fieldLabel;
            }

            public String getFieldType() {
                return fieldType;
            }

            public String getFieldValue() {
                return fieldValue;
            }

            public String getFieldValueId() {
                return fieldValueId;
            }

            public String getLookupObj() {
                return lookupObj;
            }
        }

        /** 共享给的人或组 */
        public static class ShareGroupListBean implements Serializable {
            /**
             * A share entry carries only a name, so a person and a group look the same here.
             */
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
