/*
 * Holds the forecast response: currency code, version type and a list of snapshots. Each snapshot
 * names its owner, a forecast flag, the chosen period and its label, a refresh time, and two lists
 * of per-user rows, one for the season and one for the month. SeasonBean and MonthBean declare the
 * same nine fields in a different order and share no supertype, so code written for one does not
 * accept the other.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeForecastEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 处理成功
     * result : true
     * data : {"currencyCode":"CNY","json":[{"ownerId":"4f13c8c401e8ab6407dd7882","isforecast":"Y","season":[{"bests":1000,"maxnum":1000,"quotas":1000,"userId":"4f13c8c401e8ab6407dd7882","pipelines":300,"userName":"用户","closeds":0,"currency":"CNY","commits":0}],"month":[{"bests":1000,"maxnum":1500,"quotas":1000,"userId":"4f13c8c401e8ab6407dd7882","pipelines":300,"userName":"用户","closeds":0,"commits":0,"currency":"CNY"}],"month_time":"2017年10月","forecastPeriod":"month","refreshtime":"2017-10-24 16:05:26"}]}
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * currencyCode : CNY
         * json : [{"ownerId":"4f13c8c401e8ab6407dd7882","isforecast":"Y","season":[{"bests":1000,"maxnum":1000,"quotas":1000,"userId":"4f13c8c401e8ab6407dd7882","pipelines":300,"userName":"用户","closeds":0,"currency":"CNY","commits":0}],"month":[{"bests":1000,"maxnum":1500,"quotas":1000,"userId":"4f13c8c401e8ab6407dd7882","pipelines":300,"userName":"用户","closeds":0,"commits":0,"currency":"CNY"}],"month_time":"2017年10月","forecastPeriod":"month","refreshtime":"2017-10-24 16:05:26"}]
         */

        public String currencyCode;
        public String versionType;
        public List<JsonBean> json;

        public static class JsonBean implements Serializable {
            /**
             * ownerId : 4f13c8c401e8ab6407dd7882
             * isforecast : Y
             * season : [{"bests":1000,"maxnum":1000,"quotas":1000,"userId":"4f13c8c401e8ab6407dd7882","pipelines":300,"userName":"用户","closeds":0,"currency":"CNY","commits":0}]
             * month : [{"bests":1000,"maxnum":1500,"quotas":1000,"userId":"4f13c8c401e8ab6407dd7882","pipelines":300,"userName":"用户","closeds":0,"commits":0,"currency":"CNY"}]
             * month_time : 2017年10月
             * forecastPeriod : month
             * refreshtime : 2017-10-24 16:05:26
             */

            public String ownerId;
            /**
             * Sent as Y in the sample and kept as text, so comparisons use equals rather than ==.
             */
            public String isforecast;
            public String month_time;
            /**
             * Names which period the snapshot uses, month in the sample; the season and month
             * lists can both be present at once, as the sample shows.
             */
            public String forecastPeriod;
            public String refreshtime;
            /**
             * One row per user; the sample has a single row whose userId equals ownerId.
             */
            public List<SeasonBean> season;
            public List<MonthBean> month;

            public static class SeasonBean implements Serializable {
                /**
                 * bests : 1000
                 * maxnum : 1000
                 * quotas : 1000
                 * userId : 4f13c8c401e8ab6407dd7882
                 * pipelines : 300
                 * userName : 用户
                 * closeds : 0
                 * currency : CNY
                 * commits : 0
                 */

                public double bests;
                public double maxnum;
                public double quotas;
                public String userId;
                public double pipelines;
                public String userName;
                public double closeds;
                /**
                 * Per-row currency, CNY in the sample, kept apart from the snapshot-level
                 * currencyCode in DataBean.
                 */
                public String currency;
                public double commits;
            }

            public static class MonthBean implements Serializable {
                /**
                 * bests : 1000
                 * maxnum : 1500
                 * quotas : 1000
                 * userId : 4f13c8c401e8ab6407dd7882
                 * pipelines : 300
                 * userName : 用户
                 * closeds : 0
                 * commits : 0
                 * currency : CNY
                 */

                public double bests;
                /**
                 * In the sample the month row's maxnum is 1500 while the season row's is 1000, so
                 * the two lists are not copies of each other.
                 */
                public double maxnum;
                public double quotas;
                public String userId;
                public double pipelines;
                public String userName;
                public double closeds;
                public double commits;
                public String currency;
            }
        }
    }
}
