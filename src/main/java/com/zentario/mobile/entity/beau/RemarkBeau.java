/*
 * The outer class has no members. Its nested DataBean carries the strings relatedname, name,
 * description, createby, lastmodifyby, createbyid and lastmodifybyid. Each field has a getter and
 * no setter.
 */
package com.zentario.mobile.entity.beau;

public class RemarkBeau {

    public static class DataBean {
        private String relatedname;
        private String name;
        private String description;
        private String createby;
        private String lastmodifyby;
        /**
         * createbyid and lastmodifybyid are kept beside createby and lastmodifyby as separate
         * fields. Each getter returns its field unchanged, or null if it was never filled.
         */
        private String createbyid;
        private String lastmodifybyid;

        public String getRelatedname() {
            return relatedname;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateby() {
            return createby;
        }

        public String getLastmodifyby() {
            return lastmodifyby;
        }

        public String getCreatebyid() {
            return createbyid;
        }

        public String getLastmodifybyid() {
            return lastmodifybyid;
        }
    }
}
