package com.zentario.mobile.entity.market;

public class MarketPhoneNumberCheckResult {
    public String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
