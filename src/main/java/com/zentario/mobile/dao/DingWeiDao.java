/*
 * Two synchronous calls, insert from JSON and huoqu without arguments, both returning strings.
 */
package com.zentario.mobile.dao;

public interface DingWeiDao {
    String insert(String json);
    String huoqu();
}
