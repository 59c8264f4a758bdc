/*
 * Receives push messages from HMS, parses their JSON data into fields and acts on the messageType.
 * A "notification" raises a capped unread counter and broadcasts it, shows a toast unless its
 * function is "approval", and is saved to a push-message database. A "message" is saved to the
 * current user's message database. onNewToken registers a new push token with the app server and
 * with the chat client. initTongzhi fetches a management task for a related id, shows the reminder
 * toast, and builds an intent for either the task or its web page.
 */
package com.zentario.mobile.service;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.db.PushSaveMessageDB;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushService extends HmsMessageService {

    /**
     * Engine that initTongzhi uses to fetch the management task for a related id.
     */
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private my model;
    /**
     * Unread notification count; it is reloaded from RunTimeManager on each notification, so it
     * follows the shared value rather than this instance's past count.
     */
    private int numbers = 0;
    /**
     * These fields hold the most recently received message. Each onMessageReceived overwrites
     * them, and initTongzhi's callback reads reminderText and relatedId from them.
     */
    String oprerateType;
    String relatedId;
    String messageType;
    String contentText;
    String reminderText;
    String userid;
    String function;
    NotificationManager manager;
    boolean isMusic;
    boolean isVibrate;
    Handler handler;
    ToastUtil toast;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String data = remoteMessage.getData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string for absent keys, so these fields are non-null
            // after parsing and the equals calls below cannot throw a NullPointerException.
            function = jsonObject.optString("function");
            oprerateType = jsonObject.optString("operatetype");
            relatedId = jsonObject.optString("relatedId");
            // contentText and reminderText both come from the same "body" key.
            contentText = jsonObject.optString("body");
            reminderText = jsonObject.optString("body");
            messageType = jsonObject.optString("messageType");
            userid = jsonObject.optString("userid");
            // Sound and vibration preferences are read again for every message; initTongzhi later
            // passes them to tiXing.
            isMusic = ConfigManager.getInstance().isAllowPushSound();
            isVibrate = ConfigManager.getInstance().isAllowPushVibrate();
            if (messageType.equals("notification")){
                // The stored count is incremented and clamped to 20, then stored back and posted
                // as a MessageNumX event. Example: 5 becomes 6, while 20 becomes 21 and is clamped
                // back to 20.
                numbers = (int) RunTimeManager.getInstance().getMessageNx();
                numbers++;
                numbers =numbers <=20 ?numbers:20;
                RunTimeManager.getInstance().setMessageNx(numbers);
                EventEngine.post(new MessageNumX(numbers));
            }
            // Approval notifications get no toast here; other notifications that have body text
            // do.
            if (reminderText != null && !TextUtils.isEmpty(reminderText) && messageType.equals("notification")&& !function.equals("approval")) {
                // Posting to the main looper shows the toast on the UI thread, whatever thread
                // delivered the message.
                handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast = new ToastUtil(getApplicationContext());
                        toast.setTextNoImage(reminderText)
                                .Short(getApplicationContext(), "")
                                .show(30, getApplicationContext());
                    }
                });
            }
            if (messageType.equals("message")) {
                Message message = new Message();
                message.setContext(contentText);
                message.setTime(Tools.getTime(System.currentTimeMillis()));
                message.setIsNew("1");
                // Requires a current user; the database name is that user's id followed by
                // "message", so each user's messages stay separate.
                MessageDB messageDB = new MessageDB(getApplicationContext(), UserManager.getManager().getUser().userId + "message");
                messageDB.saveMessage(message);

            }
            if (messageType.equals("notification")) {
                PushSaveMessageDB pushSaveMessageDB;
                // A null, empty or matching userid uses the current user's database; any other
                // value is used as the database prefix.
                if (TextUtils.isEmpty(userid) || userid.equals(UserManager.getManager().getUser().userId)){
                    pushSaveMessageDB = new PushSaveMessageDB(this, UserManager.getManager().getUser().userId + "pushsavemessage");
                }else {
                    pushSaveMessageDB = new PushSaveMessageDB(this, userid + "pushsavemessage");
                }
                // Stores relatedId, function and both texts with a timestamp, marked new with "1".
                PushSaveMessage pushSaveMessage = new PushSaveMessage();
                pushSaveMessage.setRelatedId(relatedId);
                pushSaveMessage.setTimes(Tools.getTime3(System.currentTimeMillis()));
                pushSaveMessage.setContentText(contentText);
                pushSaveMessage.setReminderText(reminderText);
                pushSaveMessage.setFunction(function);
                pushSaveMessage.setIsNew("1");
                pushSaveMessageDB.savePushSaveMessage(pushSaveMessage);
            }
        } catch (JSONException e) {
        e.printStackTrace();
        } catch (DbException e) {
        e.printStackTrace();
        }

    }

    /**
     * Asks the approval engine for the task matching relatedId under RunTimeManager's user id.
     * With results, it builds an ApprovalPendingActivity intent carrying the first item; with
     * none, it builds a BeauInfoActivity intent for the object's URL.
     */
    public void initTongzhi(String relatedId) {

        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1, relatedId, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {

                //任务json解析
                Gson gson = new Gson();
                // Gson maps the JSON object onto ParseJson, and resultList must be non-null for
                // the size check below.
                ParseJson json = gson.fromJson(result, ParseJson.class);
                List<my> items = new ArrayList<>();
                List<ParseJson.Zu> resultList = json.resultList;
                tiXing(isMusic, isVibrate);
                if (reminderText != null && !TextUtils.isEmpty(reminderText)) {
                    toast = new ToastUtil(getApplicationContext());
                    toast.setTextNoImage(reminderText)
                            .Short(getApplicationContext(), "")
                            .show(30, getApplicationContext());
                }
                if (resultList.size() > 0) {

                    // Expects the first group to hold at least one data item, and takes that first
                    // item as the model.
                    model = resultList.get(0).data.get(0);
                    Intent i = new Intent(HuaweiPushService.this, ApprovalPendingActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra", model);
                    i.putExtras(bundle);

                } else {

                    Intent i = new Intent(HuaweiPushService.this, BeauInfoActivity.class);
                    // The URL and the "web" extra use the relatedId field from the last received
                    // message, not the method argument.
                    i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(HuaweiPushService.this.relatedId));
                    i.putExtra("web", HuaweiPushService.this.relatedId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }

            }

            @Override
            public void onFailure(ErrorInfo error) {

            }
        });

    }

    @Override
    public void onNewToken(String s) {
        // An empty token is ignored. A non-empty one is bound on the app server with type "huawei"
        // and also sent to the chat client.
        if (!TextUtils.isEmpty(s)) {
            PushPresenter presenter = new PushPresenter();
            presenter.registerBind(s, "huawei");
            EMClient.getInstance().sendHMSPushTokenToServer(s);
        }
    }

    private void tiXing(boolean ismusic, boolean isvibrate) {
    }

}
