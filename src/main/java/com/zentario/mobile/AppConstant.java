/*
 * Shared paging size and date-format patterns; each pattern has a US twin in month/day/year order
 * with a 12-hour clock and AM/PM marker (hh, aa).
 */
package com.zentario.mobile;

/**
 * 用于管理应用程序中的常量
 */
public interface AppConstant {

    /**
     * page size
     */
    int PAGE_SIZE = 15;

    /**
     * DATETIME pattern
     */
    public String DATEPATTERN_TIME_TASK = "yyyy-MM-dd";
    public String DATEPATTERN_TIME_TASK_US = "MM/dd/yyyy";
    public String DATEPATTERN_TIME_EVENT = "yyyy-MM-dd HH:mm";
    public String DATEPATTERN_TIME_EVENT_US = "MM/dd/yyyy hh:mm aa";
    public String DATEPATTERN_SERVER = "yyyy-MM-dd HH:mm:ss";
    public String DATEPATTERN_SERVER_US = "MM/dd/yyyy hh:mm:ss aa";
}
