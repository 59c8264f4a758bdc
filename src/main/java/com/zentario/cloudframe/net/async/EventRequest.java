/*
 * Turns a typed request outcome into a bus event. On success or failure it fills the one
 * IDataEvent held in mEvent and posts it on the default EventBus, so the event must be set before
 * the response arrives.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.IDataEvent;
import com.zentario.cloudframe.net.ErrorInfo;

import de.greenrobot.event.EventBus;

/**
 * @类描述：通过EventBus发布到UI中
 */
public class EventRequest<T> extends GenericsRequest<T>  {
    /**
     * 事件通知
     */
    protected IDataEvent<T> mEvent;

    public void setEvent(IDataEvent<T> event) {
        this.mEvent = event;
    }

    /**
     * 请求成功
     * @param result
     * @param message
     */
    @Override
    public void handleSuccess(T result, String message) {
        if (mEvent != null) {
            mEvent.setData(result);
            //标志数据加载成功
            mEvent.setOk(true);
            //原始数据信息
            mEvent.setMessage(message);
            // Only the exact value "MessageCenter" is copied. Any other returnType, which
            // JsonRequest reads from the response, leaves the event's earlier value in place.
            if(!TextUtils.isEmpty(returnType) && "MessageCenter".equals(returnType)){
                mEvent.setreturnType("MessageCenter");
            }
            EventBus.getDefault().post(mEvent);
        }
    }

    /**
     * 请求失败
     * @param errorInfo
     */
    @Override
    public void handleFailure(ErrorInfo errorInfo) {
        if (mEvent != null) {
            //标志数据加载失败
            mEvent.setOk(false);
            // Data is not cleared here, so a reused event keeps the data from its last success.
            mEvent.setMessage(errorInfo.getErrorMessage());
            EventBus.getDefault().post(mEvent);
        }
    }

}
