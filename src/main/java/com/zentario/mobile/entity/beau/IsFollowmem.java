/*
 * Wraps a Serializable list of person entries with contact details and record metadata, all kept
 * as Strings.
 */
package com.zentario.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class IsFollowmem implements Serializable {

    public List<followitem> data;

    /**
     * Non-static inner class, so each entry is tied to an enclosing IsFollowmem instance.
     */
    public class followitem implements Serializable {

        public String name;
        public String email;
        public String phone;
        /**
         * pinyin is private with only a getter, so outside code can read it but not set it.
         */
        private String pinyin;
        public String mobile;
        public String _id;
        public String createById;

        public String createDate;
        public String lastModifyDate;
        public String lastModifyById;
        public String userid;

        public String getPinyin() {
            return pinyin;
        }
    }

}
