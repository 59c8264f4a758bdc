/*
 * Request fields for a dynamic refresh: sort, user, query type, record and feed ids, plus
 * skip/limit paging.
 */
package com.zentario.cloudframe.model.param;

/**
 * 动态刷新请求
 */
public class DynamicRefreshParam {
    public String feedSort;
    public String userId;
    public String queryType;
    public String recordId;
    public String feedId;
    public int skip;
    public int limit;
}
