/*
 * Market activity events. Three BaseEvent subclasses carry no typed payload: refresh, check result
 * and check by phone. Four DataEvent subclasses fix the payloads for activity lists and phone
 * checks.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.BaseEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.entity.market.MarketPhoneCheckEntity;
import com.zentario.mobile.entity.market.MarketPhoneNumberCheckResult;

import java.util.List;

public class MarketActivityEventList {

    public static class MarketRefreshInfo extends BaseEvent{
    }

    public static class MarketCheckResultEvent extends BaseEvent{
    }

    public static class MarketCheckByPhoneEvent extends BaseEvent{
    }

    public static class MarketEventListEvent extends DataEvent<List<MarketActivityEntity>>{
    }

    /**
     * Shares the List<MarketActivityEntity> payload type with MarketEventListEvent, even though it
     * is named for activity info.
     */
    public static class MarketEventInfoEvent extends DataEvent<List<MarketActivityEntity>>{
    }

    public static class MarketCheckPhoneEvent extends DataEvent<MarketPhoneCheckEntity>{
    }

    public static class MarketCheckPhoneNumberEvent extends DataEvent<MarketPhoneNumberCheckResult>{
    }
}
