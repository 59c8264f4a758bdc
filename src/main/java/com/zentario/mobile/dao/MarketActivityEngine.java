/*
 * Declares activity check-ins by QR code or by phone, list loads and a phone-number check, each
 * reporting through a RequestListener or a MarketActivityEventList event.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.MarketActivityEventList;

public interface MarketActivityEngine {
    public void checkByQrCode(String activityId,String qrcode,String type,RequestListener requestListener);
    public void checkByPhone(String activityId,String phone,RequestListener requestListener);
    /**
     * The overloads differ by their arguments: a type alone, or an activity id with a lead id,
     * fill a MarketEventInfoEvent, while a page index with a lead id fills a MarketEventListEvent.
     */
    void getMarketList(String type,final MarketActivityEventList.MarketEventInfoEvent orderEvent);
    void getMarketList(String activityId,String leadid,final MarketActivityEventList.MarketEventInfoEvent orderEvent);
    void getMarketList(int pageindex,String leadid,final MarketActivityEventList.MarketEventListEvent orderEvent);
    void valPhoneNumber(String getvshownumberUrl,String phonenumber,final MarketActivityEventList.MarketCheckPhoneNumberEvent orderEvent);
}
