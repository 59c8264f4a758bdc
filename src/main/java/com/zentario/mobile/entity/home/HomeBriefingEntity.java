/*
 * Holds the home briefing response: return code, message, success flag and a data block with a
 * currency code, a version type and a list of snapshots. Each snapshot has a refresh time and four
 * period blocks, this month, last month, this week and last week, and every block carries the same
 * twelve counters as decimal text. The four block classes are separate types with identical fields
 * and no shared supertype, so code that reads one period has to be written again for each of the
 * others, and a new counter has to be added to all four.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeBriefingEntity implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 获取成功
     * result : true
     * data : {"currencyCode":"CNY","json":[{"refreshtime":"2017-11-06 17:54","thismonth":{"opportunity_new_num":"5","opportunity_diu_num":"1","hkje":"0","opportunity_ying_num":"5","lead_new_num":"12","contract_num":"1","opportunity_total_num":"10","htje":"10","account_new_num":"2","event_email_num":"0","event_phone_num":"16","event_qdbf_num":"2"},"lastmonth":{"opportunity_new_num":"0","opportunity_diu_num":"0","hkje":"0","opportunity_ying_num":"1","lead_new_num":"0","contract_num":"1","opportunity_total_num":"1","htje":"10","account_new_num":"0","event_email_num":"13","event_phone_num":"2","event_qdbf_num":"20"},"thisweek":{"opportunity_new_num":"0","opportunity_diu_num":"0","hkje":"0","opportunity_ying_num":"0","lead_new_num":"12","contract_num":"1","opportunity_total_num":"0","htje":"10","account_new_num":"0","event_email_num":"0","event_phone_num":"2","event_qdbf_num":"2"},"lastweek":{"opportunity_new_num":"0","opportunity_diu_num":"1","hkje":"0","opportunity_ying_num":"0","lead_new_num":"0","contract_num":"0","opportunity_total_num":"0","htje":"0","account_new_num":"0","event_email_num":"13","event_phone_num":"2","event_qdbf_num":"18"}}]}
     */

    public String returnCode;
    /**
     * Message text from the server; nothing here parses or checks it.
     */
    public String returnInfo;
    /**
     * Primitive boolean, so a fresh instance reads false until true is set.
     */
    public boolean result;
    /**
     * Starts null; when the response omits data, the currency and snapshots are reachable only
     * after a null check.
     */
    public DataBean data;

    /**
     * Serializable like every nested class here, since Java serialization of the response needs
     * each object in the graph to implement it.
     */
    public static class DataBean implements Serializable {
        /**
         * currencyCode : CNY
         * json : [{"refreshtime":"2017-11-06 17:54","thismonth":{"opportunity_new_num":"5","opportunity_diu_num":"1","hkje":"0","opportunity_ying_num":"5","lead_new_num":"12","contract_num":"1","opportunity_total_num":"10","htje":"10","account_new_num":"2","event_email_num":"0","event_phone_num":"16","event_qdbf_num":"2"},"lastmonth":{"opportunity_new_num":"0","opportunity_diu_num":"0","hkje":"0","opportunity_ying_num":"1","lead_new_num":"0","contract_num":"1","opportunity_total_num":"1","htje":"10","account_new_num":"0","event_email_num":"13","event_phone_num":"2","event_qdbf_num":"20"},"thisweek":{"opportunity_new_num":"0","opportunity_diu_num":"0","hkje":"0","opportunity_ying_num":"0","lead_new_num":"12","contract_num":"1","opportunity_total_num":"0","htje":"10","account_new_num":"0","event_email_num":"0","event_phone_num":"2","event_qdbf_num":"2"},"lastweek":{"opportunity_new_num":"0","opportunity_diu_num":"1","hkje":"0","opportunity_ying_num":"0","lead_new_num":"0","contract_num":"0","opportunity_total_num":"0","htje":"0","account_new_num":"0","event_email_num":"13","event_phone_num":"2","event_qdbf_num":"18"}}]
         */

        public String currencyCode;
        /**
         * No key for this in the sample, so it stays null unless the server sends one.
         */
        public String versionType;
        /**
         * A list although the sample has one snapshot; code that reads only the first element
         * needs the list to be non-null and non-empty.
         */
        public List<JsonBean> json;

        public static class JsonBean implements Serializable {
            /**
             * refreshtime : 2017-11-06 17:54
             * thismonth : {"opportunity_new_num":"5","opportunity_diu_num":"1","hkje":"0","opportunity_ying_num":"5","lead_new_num":"12","contract_num":"1","opportunity_total_num":"10","htje":"10","account_new_num":"2","event_email_num":"0","event_phone_num":"16","event_qdbf_num":"2"}
             * lastmonth : {"opportunity_new_num":"0","opportunity_diu_num":"0","hkje":"0","opportunity_ying_num":"1","lead_new_num":"0","contract_num":"1","opportunity_total_num":"1","htje":"10","account_new_num":"0","event_email_num":"13","event_phone_num":"2","event_qdbf_num":"20"}
             * thisweek : {"opportunity_new_num":"0","opportunity_diu_num":"0","hkje":"0","opportunity_ying_num":"0","lead_new_num":"12","contract_num":"1","opportunity_total_num":"0","htje":"10","account_new_num":"0","event_email_num":"0","event_phone_num":"2","event_qdbf_num":"2"}
             * lastweek : {"opportunity_new_num":"0","opportunity_diu_num":"1","hkje":"0","opportunity_ying_num":"0","lead_new_num":"0","contract_num":"0","opportunity_total_num":"0","htje":"0","account_new_num":"0","event_email_num":"13","event_phone_num":"2","event_qdbf_num":"18"}
             */

            public String refreshtime;
            /**
             * Each of these four references can be absent on its own, so a null check per period
             * is needed before reading counters.
             */
            public ThismonthBean thismonth;
            /**
             * The last-month block; in the sample its counters differ from this month's, with
             * event_email_num 13 against 0, so each block is read on its own.
             */
            public LastmonthBean lastmonth;
            public ThisweekBean thisweek;
            public LastweekBean lastweek;

            /**
             * Twelve counters for the current month, all Strings: the sample's
             * opportunity_total_num of 10 is the text 10, read with Integer.parseInt, which throws
             * NumberFormatException on an empty value or one with decimals.
             */
            public static class ThismonthBean implements Serializable {
                /**
                 * opportunity_new_num : 5
                 * opportunity_diu_num : 1
                 * hkje : 0
                 * opportunity_ying_num : 5
                 * lead_new_num : 12
                 * contract_num : 1
                 * opportunity_total_num : 10
                 * htje : 10
                 * account_new_num : 2
                 * event_email_num : 0
                 * event_phone_num : 16
                 * event_qdbf_num : 2
                 */

                public String opportunity_new_num;
                public String opportunity_diu_num;
                public String hkje;
                public String opportunity_ying_num;
                public String lead_new_num;
                public String contract_num;
                /**
                 * Not derived from the other counters here; in this month's sample it is 10 while
                 * opportunity_new_num is 5, so any total shown comes straight from the server.
                 */
                public String opportunity_total_num;
                public String htje;
                public String account_new_num;
                public String event_email_num;
                public String event_phone_num;
                public String event_qdbf_num;
            }

            /**
             * Same twelve fields as ThismonthBean in the same order, filled from the lastmonth
             * block.
             */
            public static class LastmonthBean implements Serializable {
                /**
                 * opportunity_new_num : 0
                 * opportunity_diu_num : 0
                 * hkje : 0
                 * opportunity_ying_num : 1
                 * lead_new_num : 0
                 * contract_num : 1
                 * opportunity_total_num : 1
                 * htje : 10
                 * account_new_num : 0
                 * event_email_num : 13
                 * event_phone_num : 2
                 * event_qdbf_num : 20
                 */

                public String opportunity_new_num;
                public String opportunity_diu_num;
                public String hkje;
                public String opportunity_ying_num;
                public String lead_new_num;
                public String contract_num;
                public String opportunity_total_num;
                public String htje;
                public String account_new_num;
                public String event_email_num;
                public String event_phone_num;
                public String event_qdbf_num;
            }

            /**
             * Same twelve fields for the current week; in the sample its lead_new_num of 12 equals
             * this month's 12, while its opportunity_total_num is 0 against the month's 10.
             */
            public static class ThisweekBean implements Serializable {
                /**
                 * opportunity_new_num : 0
                 * opportunity_diu_num : 0
                 * hkje : 0
                 * opportunity_ying_num : 0
                 * lead_new_num : 12
                 * contract_num : 1
                 * opportunity_total_num : 0
                 * htje : 10
                 * account_new_num : 0
                 * event_email_num : 0
                 * event_phone_num : 2
                 * event_qdbf_num : 2
                 */

                public String opportunity_new_num;
                public String opportunity_diu_num;
                public String hkje;
                public String opportunity_ying_num;
                public String lead_new_num;
                public String contract_num;
                public String opportunity_total_num;
                public String htje;
                public String account_new_num;
                public String event_email_num;
                public String event_phone_num;
                public String event_qdbf_num;
            }

            /**
             * Same twelve fields for the previous week; nothing ties a week block to a month
             * block, so totals across periods are not checked here.
             */
            public static class LastweekBean implements Serializable {
                /**
                 * opportunity_new_num : 0
                 * opportunity_diu_num : 1
                 * hkje : 0
                 * opportunity_ying_num : 0
                 * lead_new_num : 0
                 * contract_num : 0
                 * opportunity_total_num : 0
                 * htje : 0
                 * account_new_num : 0
                 * event_email_num : 13
                 * event_phone_num : 2
                 * event_qdbf_num : 18
                 */

                public String opportunity_new_num;
                public String opportunity_diu_num;
                public String hkje;
                public String opportunity_ying_num;
                public String lead_new_num;
                public String contract_num;
                public String opportunity_total_num;
                public String htje;
                public String account_new_num;
                public String event_email_num;
                public String event_phone_num;
                public String event_qdbf_num;
            }
        }
    }
}
