/*
 * Single operation that takes a user id and returns its result as a String.
 */
package com.zentario.mobile.dao;

public interface ShuXinDao {
    /**
     * 刷新待处理事项
     */
    public String shuaxin(String userId);
}
