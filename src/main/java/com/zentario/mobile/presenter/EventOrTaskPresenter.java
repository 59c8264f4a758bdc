/*
 * Submits an event or task, then publishes a feed post linked to it. sendEventAndInsertTimeLine
 * registers this presenter on the bus and sends the submission. It reads the new record id from
 * the response, stores it in CApplication.eventOrTaskid, and posts a plain or image post through a
 * new DynamicControl. onEventMainThread catches the resulting SendDynamicEvent, unregisters, and
 * reposts the outcome as a SendEventEvent; the response-error paths post a failed SendEventEvent
 * directly. sendTieZi runs only the posting step, and sendEvent only the submission, with the
 * caller's listener.
 */
package com.zentario.mobile.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.Att;
import com.zentario.mobile.dao.impl.EventTaskEngineImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.EventTaskEventList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 协控制发布类
 */

public class EventOrTaskPresenter extends BasePresenter {

    /**
     * Engine used for event submission; created once per presenter.
     */
    private Att mEventTaskEngine;

    public EventOrTaskPresenter() {
        mEventTaskEngine = new EventTaskEngineImpl();
    }

    /**
     * 输入内容，图片，，角色id
     */
    public void sendTieZi(EventTaskEntity entity, MapLocation location, List<AddImageInfo> addImageInfos, String eventOrTaskId,
                          String distance) {
        //判断发送普通动态还是带图片的动态
        if (!ListUtils.isEmpty(addImageInfos)) {
            // A non-empty image list selects the image post; a null or empty list selects the
            // plain post. This method does not register the presenter on the bus.
            sendImagesDynamic(addImageInfos, entity, location, eventOrTaskId , distance);
        } else {
            sendCommonDynamic(entity, location, eventOrTaskId , distance);
        }
    }

    /**
     * 提交事件
     *
     * @param eventTask
     */
    public void sendEvent(EventTaskEntity eventTask, RequestListener mSendListener) {
        // The timeline JSON is empty here. The result goes only to the caller's listener, and this
        // method posts no bus event.
        mEventTaskEngine.sendEvent("", eventTask, mSendListener);
    }

    /**
     * 提交事件+插时间轴功能。
     *
     * @param eventTask
     */
    public void sendEventAndInsertTimeLine(EventTaskEntity eventTask, MapLocation location, List<AddImageInfo> addImageInfos, String mLineDateJson,
                                           String distance) {
        //注册本界面接收事件
        EventEngine.register(this);

        // This presenter is registered before the request so that the SendDynamicEvent from the
        // follow-up post reaches onEventMainThread. On the failure and missing-id paths no post is
        // sent, so the presenter unregisters there itself.
        mEventTaskEngine.sendEvent(mLineDateJson, eventTask, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                // The expected response shape is data, then an ids array whose first entry holds
                // success, errors and id. Each level is type-checked, so a differently shaped body
                // leaves the id null and reaches the missing-id branch below.
                String eventOrTaskId = null;
                if (data instanceof JsonObject) {
                    JsonObject rootJson = (JsonObject) data;
                    if (rootJson.has("data") && rootJson.get("data").isJsonObject()) {
                        JsonObject dataObj = rootJson.getAsJsonObject("data");
                        if (dataObj.has("ids") && dataObj.get("ids").isJsonArray()) {
                            JsonArray idsArray = dataObj.getAsJsonArray("ids");
                            if (idsArray.size() > 0 && idsArray.get(0).isJsonObject()) {
                                JsonObject result = idsArray.get(0).getAsJsonObject();
                                // Only success false with at least one error string returns here.
                                // success false with an empty errors array still falls through to
                                // the id check.
                                if (result.has("success") && !result.get("success").getAsBoolean()) {
                                    if (result.has("errors") && result.get("errors").isJsonArray()) {
                                        JsonArray errorDatas = result.getAsJsonArray("errors");
                                        if (errorDatas.size() > 0) {
                                            String errorMessage = errorDatas.get(0).getAsString();
                                            EventEngine.uregister(EventOrTaskPresenter.this);
                                            sendEventResultEvent_z(false, errorMessage);
                                            return;
                                        }
                                    }
                                }
                                // A JSON null id is skipped, which leaves eventOrTaskId null.
                                if (result.has("id") && !result.get("id").isJsonNull()) {
                                    eventOrTaskId = result.get("id").getAsString();
                                }
                            }
                        }
                    }
                }

                // Without an id, a toast is shown and a failed SendEventEvent is posted.
                if (TextUtils.isEmpty(eventOrTaskId)) {
                    Toast.makeText(AppContext.getInstance(), "返回数据异常，缺少eventId", Toast.LENGTH_SHORT).show();
                    EventEngine.uregister(EventOrTaskPresenter.this);
                    sendEventResultEvent_z(false, "返回数据异常，缺少eventId");
                    return;
                }

                // The new id is written to the static CApplication.eventOrTaskid before the post
                // starts, replacing the value from any earlier submission.
                CApplication.eventOrTaskid = eventOrTaskId;
                //发送动态
                if (!ListUtils.isEmpty(addImageInfos)) {
                    // The image list, entity, location and distance are read when the response
                    // arrives, so changes the caller makes to those objects after sending are seen
                    // here.
                    sendImagesDynamic(addImageInfos, eventTask, location, eventOrTaskId , distance);
                } else {
                    sendCommonDynamic(eventTask, location, eventOrTaskId , distance);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                EventEngine.uregister(EventOrTaskPresenter.this);
                sendEventResultEvent_z(false, errorInfo.getErrorMessage());
            }
        });
    }


    /**
     * 发送插入事件结果广播
     *
     * @param isOk
     * @param message
     */
    private void sendEventResultEvent_z(boolean isOk, String message) {
        // Posts a SendEventEvent with the given outcome; used on the response paths that end
        // before any post is sent.
        EventTaskEventList.SendEventEvent event = new EventTaskEventList.SendEventEvent();
        event.setOk(isOk);
        event.setMessage(message);
        EventEngine.post(event);
    }

    /**
     * 发送插入事件结果广播
     *
     * @param isOk
     * @param message
     */
    private void sendEventResultEvent(boolean isOk, String message) {
        // Posts the same event type as sendEventResultEvent_z; used by onEventMainThread to relay
        // the post result.
        EventTaskEventList.SendEventEvent event = new EventTaskEventList.SendEventEvent();
        event.setOk(isOk);
        event.setMessage(message);
        EventEngine.post(event);
    }


    /**
     * 动态的Bus事件
     *
     * @param event
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        //反注册本界面接收事件
        EventEngine.uregister(this);
        // The post's ok flag and message are forwarded unchanged. A post that fails after a
        // successful submission therefore reaches listeners as a failed SendEventEvent.
        sendEventResultEvent(event.isOk(), event.getMessage());
    }

    /**
     * 发布普通动态（不带图片）
     */
    private void sendCommonDynamic(EventTaskEntity mPt, MapLocation mMapLocation, String eventOrTaskId , String distance) {
        // This event is posted only on the parameter-error path. On the other path,
        // DynamicControl.sendCommonDynamic creates its own SendDynamicEvent.
        DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
        // A null entity, or a null or empty id, posts the error event. sendTieZi passes the
        // caller's id unchecked, so it can end up here.
        if (mPt != null && !TextUtils.isEmpty(eventOrTaskId )) {
            AddMicroPostF param = new AddMicroPostF();
            if (mMapLocation != null) {
                param.setLatitude(mMapLocation.getLatitude());
                param.setLongitude(mMapLocation.getLongitude());
                param.setAddress(mMapLocation.getAddress());
            }
            param.setTargetType("record");

            param.setDistance(distance);//设置目标范围
            // whoid takes priority; relateid is used only when whoid is null or empty.
            String targetId = TextUtils.isEmpty(mPt.getWhoid()) ? mPt.getRelateid() : mPt.getWhoid();
            param.setTargetId(targetId);
            // 调用addMicroPostF 要把eventId传进来
            param.setTaskIdOrEventId(eventOrTaskId);
            param.setBody(mPt.getRemark());
            String api = "addMicroPostF";
            DynamicControl control = new DynamicControl();
            control.sendCommonDynamic(param, api);
        } else {
            event.setOk(false);
            event.setMessage("参数错误...");
            EventEngine.post(event);
        }
    }

    /**
     * 发布带图片的动态
     */
    private void sendImagesDynamic(List<AddImageInfo> imgData, EventTaskEntity mPt, MapLocation mMapLocation, String eventOrTaskId ,
                                   String distance) {

        AddMicroPostDMany param = new AddMicroPostDMany();
        if (mMapLocation != null) {
            param.setLatitude(mMapLocation.getLatitude());
            param.setLongitude(mMapLocation.getLongitude());
            param.setAddress(mMapLocation.getAddress());
        }
        // mPt must be non-null here, since getRemark is called without a check, unlike in
        // sendCommonDynamic.
        param.setBody(mPt.getRemark());
        String targetId = TextUtils.isEmpty(mPt.getWhoid()) ? mPt.getRelateid() : mPt.getWhoid();
        param.setTargetId(targetId);
        // 调用addMicroPostDMany 要把eventId传进来
        param.setTaskIdOrEventId(eventOrTaskId);
        param.setDistance(distance);//设置目标范围

        param.setTargetType("record");
        // Sets the static AppContext.ADDMICROPOST before uploading. The two-argument
        // sendPhotoDynamic is used, so no file type is set on the engine.
        AppContext.ADDMICROPOST = "addMicroPostDMany";
        DynamicControl control = new DynamicControl();
        control.sendPhotoDynamic(imgData, param);
    }
}
