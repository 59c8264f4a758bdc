/*
 * Passes the raw response text to the IDataEvent given through setEvent and posts that event on
 * the default EventBus. On success the event is marked ok and carries the data; on failure it is
 * marked not ok and carries an error message.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.bus.IDataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.NumberUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

/**
 * 天眼查 请求任务
 */
public class TianYanChaRequest extends TextHttpResponseHandler implements ServerStatusCode {

    /**
     * 关联的事件
     */
    protected IDataEvent<String> mEvent;

    /**
     * Must be called before the request completes; with no event set, both callbacks return
     * without posting anything.
     */
    public void setEvent(IDataEvent<String> event) {
        mEvent = event;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        ErrorInfo error;
        if (statusCode == -2002) {
            // The message text is parsed as an error code, and -100 is the fallback that selects
            // 1101.
            int code = NumberUtils.toInt(throwable.getMessage(), -100);
            if (code != -100) {
                error = ErrorInfo.get(code);
            } else {
                error = new ErrorInfo(1101);
            }
        } else {
            error = new ErrorInfo(1101);
        }
        // 如果有关联的事件则发送失败消息
        if (mEvent != null) {
            mEvent.setOk(false);
            mEvent.setMessage(error.getErrorMessage());
            EventBus.getDefault().post(mEvent);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (mEvent != null) {
            // The event held in mEvent is filled and then posted, so subscribers receive that same
            // instance.
            mEvent.setData(responseString);
            mEvent.setOk(true);
            EventBus.getDefault().post(mEvent);
        }
    }
}
