/*
 * Reply with a boolean result whose data wraps a list of CheckId entries, each holding only an id
 * string.
 */
package com.torrimex.bean;

import java.util.List;

public class NCheckIdBean {

    public String returnInfo;
    public DataId data;
    public boolean result;
    public String returnCode;

    public class DataId {
        public List<CheckId> ids;

        public class CheckId {

            public String id;
        }
    }
}
