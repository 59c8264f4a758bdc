/*
 * Wraps a status, a code and text around a payload of column headers and rows. Each header gives a
 * field's type, API name and label, and each row carries an id and a name plus up to three
 * key/value pairs.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class QueryCustomListBean implements Serializable {

    public CustomData data;
    public String returnInfo;
    public String result;
    public String returnCode;


    public class CustomData {

        public List<CustomHeader> gridHeader;

        public List<Custom> getKeyNameUserList;


        public class CustomHeader {
            public String ftype;
            public String apiname;
            public String label;
        }

        public class Custom {
            /**
             * The upper- and lower-case id and name fields are separate, and nothing here copies
             * one into the other.
             */
            public String ID;
            public String NAME;
            public String id;
            public String name;
            public String key1;
            public String value1;
            public String key2;
            public String value2;
            public String key3;
            public String value3;
        }
    }
}
