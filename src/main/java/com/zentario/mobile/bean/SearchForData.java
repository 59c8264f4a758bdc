/*
 * Wraps one field value together with its id; data stays null until it is assigned.
 */
package com.zentario.mobile.bean;

public class SearchForData {

    public SearchForDataItem data;

    public class SearchForDataItem {

        public String fieldValueid;
        public String fieldValue;
    }
}
