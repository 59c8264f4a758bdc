/*
 * Wraps one SearchForDataItem in data, holding a fieldValue and its matching fieldValueid.
 */
package com.zentario.mobile.view.mymodel;

/**
 * 当选择相关列表的时候，应该是去获取相关联的数据
 */
public class SearchForData {

    public SearchForDataItem data;

    public class SearchForDataItem{
        public String fieldValue;//获取到的数据例如是用户
        public String fieldValueid;//获取到数据例如是用户ID
    }
}
