/*
 * Carries one feedId that can be set but has no getter.
 */
package com.zentario.mobile.entity.handle;

public class RemoveMicroPost {
    private String feedId;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
