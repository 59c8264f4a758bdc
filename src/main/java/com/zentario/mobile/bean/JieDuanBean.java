/*
 * The outer class is empty. DataBeanX describes one field by fieldName, labelname and an
 * isEditForField string, together with its list of options. Each DataBean option carries a sortNo,
 * a value, a label and an isChecked flag.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class JieDuanBean {

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * A string rather than a boolean, so callers decide by comparing its text.
         */
        private String isEditForField;
        private String fieldName;
        private String labelname;

        public List<DataBean> getData() {
            return data;
        }

        public String getIsEditForField() {
            return isEditForField;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getLabelname() {
            return labelname;
        }

        public static class DataBean {
            /**
             * Held as text, so sorting by it directly puts "10" before "9"; parse it to get
             * numeric order.
             */
            private String sortNo;
            private boolean isChecked;
            private String value;
            private String label;

            public String getSortNo() {
                return sortNo;
            }

            public boolean isIsChecked() {
                return isChecked;
            }

            public String getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
