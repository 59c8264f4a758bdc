/*
 * A single synchronous call mapping a JSON request string to a string result.
 */
package com.zentario.mobile.dao;

public interface DownloadDao {
    String getFuJian(String json);
}
