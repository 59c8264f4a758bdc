/*
 * Update check and SMS sending, neither returning a result nor taking a callback.
 */
package com.zentario.mobile.dao;

public interface CommonEngine {

    void checkUpdate();

    void sendSmS(String addressName, String deliverName, String content);
}
