/*
 * Holds a list of rows whose single field names the forecast period as text, month in the sample;
 * readers compare strings, and an empty list gives no period.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class ForecastCycle implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 获取成功
     * result : true
     * data : [{"forecastPeriod":"month"}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * forecastPeriod : month
         */

        public String forecastPeriod;
    }
}
