/*
 * Presenter for marketing activities. List queries, detail queries and phone checks go to a
 * MarketActivityEngineImpl, and results travel back as EventEngine events. The query methods hand
 * a fresh event to the engine. The two check methods pass a RequestListener that sets the event's
 * ok flag, adds the error message on failure, and then posts the event. valPhoneNumber rejects
 * numbers that fail VerificateUtils.isMobile locally, without a request.
 */
package com.zentario.mobile.presenter;

import android.content.Context;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.MarketActivityEngine;
import com.zentario.mobile.dao.impl.MarketActivityEngineImpl;
import com.zentario.mobile.event.MarketActivityEventList.MarketCheckByPhoneEvent;
import com.zentario.mobile.event.MarketActivityEventList.MarketCheckPhoneNumberEvent;
import com.zentario.mobile.event.MarketActivityEventList.MarketCheckResultEvent;
import com.zentario.mobile.event.MarketActivityEventList.MarketEventInfoEvent;
import com.zentario.mobile.event.MarketActivityEventList.MarketEventListEvent;
import com.zentario.mobile.util.VerificateUtils;

public class MarketActivityPresenter extends BasePresenter {

    private MarketActivityEngine mEngine = new MarketActivityEngineImpl();

    //查询活动列表
    public void queryMarketActivityList(int offsets,String schText) {
        MarketEventListEvent event = new MarketEventListEvent();
        mEngine.getMarketList(offsets,schText,event);
    }

    //查询活动详情
    public void queryMarketActivityInfo(String id) {
        MarketEventInfoEvent event = new MarketEventInfoEvent();
        mEngine.getMarketList(id,event);
    }

    /**
     * Overload that forwards callid to the three-argument getMarketList together with a fresh info
     * event.
     */
    public void queryMarketActivityInfo(String id, String callid) {
        MarketEventInfoEvent event = new MarketEventInfoEvent();
        mEngine.getMarketList(id, callid, event);
    }

    //验证手机号是否有效
    public void valPhoneNumber(Context context,String number, String id) {
        MarketCheckPhoneNumberEvent event = new MarketCheckPhoneNumberEvent();
        //请求之前，先判断手机号是否有效
        boolean valNumb = VerificateUtils.isMobile(number);
        // An invalid number posts a failed MarketCheckPhoneNumberEvent with the phone_error text
        // from the given context and skips the engine call; a valid number goes on to the engine
        // with the id.
        if (!valNumb) {
            event.setOk(false);
            event.setMessage(context.getString(R.string.phone_error));
            EventEngine.post(event);
            return;
        }
        mEngine.valPhoneNumber(number,id,event);
    }

    public void checkByQrcode(String marketId, String phoneOrCode, String callId){
        MarketCheckResultEvent event = new MarketCheckResultEvent();
        // The event is created before the request and captured by the listener. Success posts it
        // with ok true and no message; failure posts it with ok false and the ErrorInfo message.
        mEngine.checkByQrCode(marketId, phoneOrCode, callId, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                event.setOk(true);
                EventEngine.post(event);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                EventEngine.post(event);
            }
        });
    }

    public void checkByPhone(String phone, String activityId ){
        MarketCheckByPhoneEvent marketCheckByPhoneEvent = new MarketCheckByPhoneEvent();
        // Same listener pattern as checkByQrcode, posting a MarketCheckByPhoneEvent; unlike
        // valPhoneNumber, the number is not validated locally first.
        mEngine.checkByPhone(phone, activityId, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                marketCheckByPhoneEvent.setOk(true);
                EventEngine.post(marketCheckByPhoneEvent);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                marketCheckByPhoneEvent.setOk(false);
                marketCheckByPhoneEvent.setMessage(error.getErrorMessage());
                EventEngine.post(marketCheckByPhoneEvent);
            }
        });
    }

}
