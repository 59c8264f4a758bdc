/*
 * Holds the contract performance response: currency code, version type and a list of snapshots,
 * each with a refresh time and year, month and season blocks. Every block pairs a preformatted
 * text figure with a float of the same value, such as mubiaoStr 1.00 next to mubiao 1.0, so text
 * can be shown as sent while the float serves arithmetic.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeContractPerformanceEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 处理成功
     * result : true
     * data : {"json":[{"year":{"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":2,"htje":0,"mubiao":1},"month":{"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":1,"htje":0,"mubiao":1},"season":{"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":3,"htje":0,"mubiao":1},"refreshtime":"2017-10-21 09:50"}],"currencyCode":"CNY"}
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * json : [{"year":{"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":2,"htje":0,"mubiao":1},"month":{"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":1,"htje":0,"mubiao":1},"season":{"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":3,"htje":0,"mubiao":1},"refreshtime":"2017-10-21 09:50"}]
         * currencyCode : CNY
         */

        public String currencyCode;
        public String versionType;
        public List<PerformanceBean> json;

        public static class PerformanceBean implements Serializable {
            /**
             * year : {"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":2,"htje":0,"mubiao":1}
             * month : {"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":1,"htje":0,"mubiao":1}
             * season : {"mubiaoStr":"1.00","htjeStr":"0.00","ishtyj":"N","forecastPeriod":3,"htje":0,"mubiao":1}
             * refreshtime : 2017-10-21 09:50
             */

            public String refreshtime;
            public YearBean year;
            public MonthBean month;
            public SeasonBean season;
            /**
             * The sample places ishtyj and forecastPeriod inside each period block, but the period
             * classes declare neither, so those nested keys have no field to land in; these two
             * fields fill only when the keys are sent at the snapshot level.
             */
            public String ishtyj;
            /**
             * Held as text though the sample sends the numbers 1, 2 and 3 for month, year and
             * season.
             */
            public String forecastPeriod;

            public static class YearBean implements Serializable {
                /**
                 * mubiaoStr : 1.00
                 * htjeStr : 0.00
                 * ishtyj : N
                 * forecastPeriod : 2
                 * htje : 0.0
                 * mubiao : 1.0
                 */

                public String mubiaoStr;
                public String htjeStr;
                /**
                 * A float keeps about seven significant digits, so an amount of 12345678.91 is
                 * stored as 12345679; the text twin htjeStr keeps the digits as sent.
                 */
                public float htje;
                public float mubiao;
            }

            /**
             * Same four fields as YearBean, for the month block.
             */
            public static class MonthBean implements Serializable {
                /**
                 * mubiaoStr : 1.00
                 * htjeStr : 0.00
                 * ishtyj : N
                 * forecastPeriod : 1
                 * htje : 0.0
                 * mubiao : 1.0
                 */

                public String mubiaoStr;
                public String htjeStr;
                public float htje;
                public float mubiao;
            }

            /**
             * Same four fields as YearBean, for the season block.
             */
            public static class SeasonBean implements Serializable {
                /**
                 * mubiaoStr : 1.00
                 * htjeStr : 0.00
                 * ishtyj : N
                 * forecastPeriod : 3
                 * htje : 0.0
                 * mubiao : 1.0
                 */

                public String mubiaoStr;
                public String htjeStr;
                public float htje;
                public float mubiao;
            }
        }
    }
}
