/*
 * Holds a list of events, each with start and end times as text, a subject, a type code such as
 * MEETING, PHONE or TASK in the sample, relateid with relateidccname, and a remark.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class MyEvent implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 查询成功
     * result : true
     * data : [{"begintime":"2017-10-23 17:09:26","endtime":"2017-10-23 17:09:26","relateidccname":"","subject":"事件","relateid":"","id":"0b0000000000000000001","type":"MEETING","remark":""},{"begintime":"2017-10-23 17:11:50","endtime":"2017-10-23 17:11:50","relateidccname":"","subject":"电话","relateid":"","id":"0b0000000000000000002","type":"PHONE","remark":""},{"begintime":"2017-10-23 17:12:25","endtime":"2017-10-23 17:12:25","relateidccname":"","subject":"外勤","relateid":"","id":"0b0000000000000000003","type":"TASK","remark":""}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<EventBean> data;

    public static class EventBean implements Serializable {
        /**
         * begintime : 2017-10-23 17:09:26
         * endtime : 2017-10-23 17:09:26
         * relateidccname :
         * subject : 事件
         * relateid :
         * id : 0b0000000000000000001
         * type : MEETING
         * remark :
         */

        public String begintime;
        public String endtime;
        /**
         * Empty in the sample when relateid is empty; both come from the server and no code here
         * links them.
         */
        public String relateidccname;
        public String subject;
        public String relateid;
        public String id;
        public String type;
        public String remark;
        /**
         * No sample key; an int, so it reads 0 until set.
         */
        public int num;
    }
}
