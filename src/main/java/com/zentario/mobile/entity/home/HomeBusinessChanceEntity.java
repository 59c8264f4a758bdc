/*
 * Holds rows under data.data, with the time the list was computed in refreshTime. The sample
 * returns an empty list, so an empty data.data is a normal answer rather than a failure.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeBusinessChanceEntity implements Serializable{

    /**
     * returnCode : 1
     * returnInfo : 处理成功
     * result : true
     * data : {"data":[],"refreshTime":"2017-10-20 16:01"}
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * data : []
         * refreshTime : 2017-10-20 16:01
         */

        public String refreshTime;
        public List<HomeChanceBean> data;

        public static class HomeChanceBean implements Serializable {
            /**
             * id : p0000000000000000005
             * jsrq : 2017-05-26
             * jine : 299
             * knx : 华南客户
             * khmc : huanan
             * khmcccname : 华南
             * name : 业务机会1
             */

            public String id;
            public String jsrq;
            /**
             * Amount as text, 299 in the row sample, so it is parsed before any arithmetic.
             */
            public String jine;
            public String knx;
            public String khmc;
            public String khmcccname;
            public String name;
        }
    }
}
