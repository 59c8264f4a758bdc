/*
 * A Serializable DataBean holding a role string, a list of ButtonBean labels, a list of
 * FieldListBean entries, a num count and a highSeasId. Each FieldListBean gives a nameLabel, a
 * schemefieldName and a schemefield_type, and Serializable lets the whole bean travel as an extra.
 */
package com.zentario.mobile.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.io.Serializable;

public class HighSeasPermissionBean implements Serializable {

    public static class DataBean implements Serializable {
        private String role;
        /**
         * DataBean.ButtonBean names the same nested type as ButtonBean declared below.
         */
        private List<DataBean.ButtonBean> button;
        private List<FieldListBean> fieldList;
        private int num;
        private String highSeasId;
        /**
         * Gson fills this field from the JSON key "query.size"; a dot cannot appear in a Java
         * field name, so the annotation supplies the mapping.
         */
        @SerializedName("query.size")
        private int _$QuerySize46;

        public String getRole() {
            return role;
        }

        public List<DataBean.ButtonBean> getButton() {
            return button;
        }

        public List<FieldListBean> getFieldList() {
            return fieldList;
        }

        public int getNum() {
            return num;
        }

        public String getHighSeasId() {
            return highSeasId;
        }

        /**
         * The only setter in DataBean: highSeasId can be replaced after creation, while role,
         * button, fieldList, num and the query size have getters only.
         */
        public void setHighSeasId(String highSeasId) {
            this.highSeasId = highSeasId;
        }

        public int get_$QuerySize46() {
            return _$QuerySize46;
        }

        public static class ButtonBean implements Serializable {
            private String label;

            public String getLabel() {
                return label;
            }
        }

        public static class FieldListBean implements Serializable {
            private String nameLabel;
            private String schemefieldName;
            private String schemefield_type;

            public String getNameLabel() {
                return nameLabel;
            }

            public String getSchemefieldName() {
                return schemefieldName;
            }

            public String getSchemefield_type() {
                return schemefield_type;
            }
        }
    }
}
