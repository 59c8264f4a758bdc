/*
 * Serializable reply whose data is a list of NumberData. NumberData is a non-static inner class,
 * so serializing one also writes its enclosing CnumberBean. createdate and createDate are separate
 * fields.
 */
package com.torrimex.bean;

import java.io.Serializable;
import java.util.List;

public class CnumberBean implements Serializable {

    public boolean result;
    public String returnCode;
    public String returnInfo;
    public List<NumberData> data;

    public class NumberData implements Serializable {

        public String function;
        public String name;
        public String groupType;
        public String createdate;
        public String description;
        public String id;
        public String ownerId;
        public String createDate;
        public String lastModifyDate;
        public String content;
        public String userid;

    }
}
