/*
 * Carries a single String id; Tiyanmodel holds a list of these.
 */
package com.zentario.mobile.bean;

public class shuju {
    public String id;
}
