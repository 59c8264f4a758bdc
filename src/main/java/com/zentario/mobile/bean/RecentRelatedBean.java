/*
 * Carries grid headers and grid values as untyped lists, alongside a status flag and a return
 * code.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class RecentRelatedBean implements Serializable {

    public Data data;
    public boolean result;
    public String returnCode;


    public static class Data {

        public List<Object> gridHeader;

        /**
         * Elements are plain Object, so nothing here maps them to GridValue; callers must cast or
         * convert each entry themselves.
         */
        public List<Object> gridValue;

        public class GridValue {
            public String id;
            public String ywjhsm;
            public String khmc;
            public String ownerid;
            public String owneridccname;
            public String secfield;
            public String jsrq;
            public String recordtypeccname;
            public String jieduan;
            public String name;
            public String khmcccname;

        }


    }
}
