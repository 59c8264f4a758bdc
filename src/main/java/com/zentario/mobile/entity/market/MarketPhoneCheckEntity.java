package com.zentario.mobile.entity.market;

public class MarketPhoneCheckEntity {
}
