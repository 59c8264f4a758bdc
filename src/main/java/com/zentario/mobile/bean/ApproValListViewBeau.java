/*
 * Three nested levels of holders. The top list holds one DataBeanX per group, and each DataBeanX
 * wraps a RelatedInfoBean. That bean pairs a list of DataBean rows with a list of FieldListBean
 * entries (type, name, label) and an objLabel string.
 */
package com.zentario.mobile.bean;

import java.util.List;

/**
 * 审批的相关列表：每个相关对象一组，组里是记录和字段
 */
public class ApproValListViewBeau {
    /**
     * The class has no setter or constructor, and getData returns this list itself rather than a
     * copy.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private RelatedInfoBean relatedInfo;

        public RelatedInfoBean getRelatedInfo() {
            return relatedInfo;
        }

        public static class RelatedInfoBean {
            private List<DataBean> data;
            private List<FieldListBean> fieldList;
            private String objLabel;

            public List<DataBean> getData() {
                return data;
            }

            public List<FieldListBean> getFieldList() {
                return fieldList;
            }

            public String getObjLabel() {
                return objLabel;
            }

            /**
             * Unlike the other levels, these four strings are public fields with no accessors, so
             * callers read and write them directly.
             */
            public static class DataBean {
                public String attach_type;
                public String fileInfoId;
                public String id;
                public String suffix;
            }

            /**
             * Read-only here: type, name and label are reachable only through getters.
             */
            public static class FieldListBean {
                private String type;
                private String name;
                private String label;

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getLabel() {
                    return label;
                }
            }
        }
    }
}
