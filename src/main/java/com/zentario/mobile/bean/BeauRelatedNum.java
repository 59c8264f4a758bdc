/*
 * The outer class is an empty wrapper. Its nested DataBean carries a list of RelationListCountBean
 * entries, each with an id, an attachementType string and a relationSize.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class BeauRelatedNum {

    public static class DataBean {
        private List<RelationListCountBean> relationListCount;

        public List<RelationListCountBean> getRelationListCount() {
            return relationListCount;
        }

        public static class RelationListCountBean {
            private String id;
            private String attachementType;
            /**
             * Stored as a double, so a value of 3 reads back as 3.0 and needs a conversion before
             * integer display.
             */
            private double relationSize;

            public String getId() {
                return id;
            }

            public String getAttachementType() {
                return attachementType;
            }

            public double getRelationSize() {
                return relationSize;
            }
        }
    }
}
