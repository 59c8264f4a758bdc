/*
 * Carries one record id, write-only here and null by default.
 */
package com.zentario.mobile.entity;

public class GetRecordFollowUsers {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
