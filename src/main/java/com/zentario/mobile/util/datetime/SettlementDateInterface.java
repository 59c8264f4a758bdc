/*
 * Single-method callback interface; implementers supply getRequest, which takes no arguments and
 * returns nothing.
 */
package com.zentario.mobile.util.datetime;

public interface SettlementDateInterface {
    void getRequest();
}
