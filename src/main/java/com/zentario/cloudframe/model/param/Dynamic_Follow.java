/*
 * Sort field with skip/limit paging; SORT_DATE holds the date-based sort key.
 */
package com.zentario.cloudframe.model.param;

public class Dynamic_Follow {
    public  static String SORT_DATE = "lastModifyDate";

    public String feedSort;
    public int skip;
    public int limit;
}
