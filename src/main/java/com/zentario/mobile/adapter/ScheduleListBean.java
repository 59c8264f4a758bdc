/*
 * Holds a schedule list response: a result flag, a return code and info, and data as a list of
 * date groups. Each group carries its datetype, monthdate and weekofdate plus a datalist of
 * entries, and every entry field, flags such as istask and iscompleted included, is kept as a
 * String.
 */
package com.zentario.mobile.adapter;

import java.util.List;

public class ScheduleListBean {

    public boolean result;
    public String returnCode;
    public String returnInfo;

    public List<ScheduleListIten> data;



    public class ScheduleListIten {
        public List<DataList> datalist;
        public String datetype;
        public String monthdate;
        public String weekofdate;

        public class DataList {

            public String begintime;
            public String belongtoid;
            public String belongtoidccname;
            public String datetype;
            public String endtime;
            public String expiredate;
            public String id;
            public String iscompleted;
            public String ishave;
            public String istask;
            public String monthdate;
            public String num;
            public String ownerid;
            public String relateidccname;
            public String remark;
            public String subject;
            public String weekofdate;
        }
    }
}
