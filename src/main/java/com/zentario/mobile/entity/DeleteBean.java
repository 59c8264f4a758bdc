/*
 * Pairs an id with an apiname in two public String fields that nothing here checks.
 */
package com.zentario.mobile.entity;

public class DeleteBean {
    public String id;
    public String apiname;
}
