/*
 * Response wrapper with a list of NumberData records plus returnCode, returnInfo and a boolean
 * result.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

/** 筛选 实体
 */

public class CnumberBean implements Serializable{
    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<NumberData> data;
   public static class NumberData implements Serializable{
        /**
         * Starts false for each new NumberData and is the only field in it that is not a String.
         */
        public boolean ischeck=false;
        public String id;
        public String name;
        public String ownerId;
        public String queryType;
        public String createdate;
        public String content;
        public String description;
        public String userrole;
        public String userid;
        public String groupFeedsCount;

        /**
         * This is a different field from createdate, because Java names are case-sensitive, so
         * each holds its own value.
         */
        public String createDate;
        public String lastModifyDate;
        public String function;
        public String groupType;
   }
}
