/*
 * Handles a tapped push notification: onMessage receives an intent whose "body" extra is a JSON
 * message, and the fields of its "extra" object decide what happens. A "notification" raises a
 * capped unread counter, opens the screen matching its function and is stored in the user's
 * push-save database. A "message" is only stored in the user's message database. For some approval
 * pushes, initTongzhi first queries the server and picks the target screen from the reply. Several
 * values are kept in fields so the main-thread runnables and the network callback can read them
 * after onMessage returns.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.db.PushSaveMessageDB;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.MainApproNum;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HuaweiPushActivity extends UmengNotifyClickActivity {

    private static String TAG = HuaweiPushActivity.class.getName();
    /**
     * Main-looper handler, created again on each use, so posted work such as toasts and
     * initTongzhi runs on the UI thread.
     */
    Handler handler;
    /**
     * Kept as a field because the posted runnable and the initTongzhi callback read it later; a
     * newer push overwrites it, and pending work then sees the newer value.
     */
    String relatedId;
    private int numbers = 0;
    ToastUtil toast;
    /**
     * Shown as a toast for notifications; an empty value means no toast.
     */
    String reminderText;
    /**
     * Filled from the push title and stored with both kinds of push.
     */
    String contentText;
    /**
     * Holds the first item from the last successful initTongzhi reply, which is passed to
     * ApprovalPendingActivity as a Serializable extra.
     */
    private my model;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huaweipush);
    }

    @Override
    public void onMessage(Intent intent) {
        try {
            // The body is parsed twice: once into a UMessage only to read its title, and once as
            // plain JSON to reach "extra".
            String message = intent.getStringExtra("body");//可以解析的自定义参数
            UMessage msg = new UMessage(new JSONObject(message));
            JSONObject jObject = new JSONObject(message);
            // If "extra" is absent, extra is null and the first optString throws. The catch below
            // logs it, so nothing is opened or saved.
            JSONObject extra = jObject.optJSONObject("extra");
            String function = extra.optString("function");
            String operatetype = extra.optString("operatetype");
            relatedId = extra.optString("relatedId");
            contentText = msg.title;
            reminderText = extra.optString("reminderText");
            String messageType = extra.optString("messageType");
            String userid = extra.optString("userid");
            // optString returns "" for a missing key, never null. A push with no userid is handled
            // for the signed-in user; any push whose userid differs from the signed-in id is dropped.
            if (!TextUtils.isEmpty(userid)) {
                if (!userid.equals(UserManager.getManager().getUser().userId)) {
                    return;
                }
            }
            if (messageType.equals("message")) {

            }
            if (messageType.equals("notification")) {

                // Unread counter: read the stored count, add one and cap it at 20, then store it
                // and post it on the event bus. For example a stored 7 becomes 8, while a stored
                // 20 stays 20.
                numbers = (int) RunTimeManager.getInstance().getMessageNx();
                numbers = numbers + 1;
                numbers = numbers <= 20 ? numbers : 20;
                RunTimeManager.getInstance().setMessageNx(numbers);
                MessageNumX msgNumX = new MessageNumX(numbers);
                EventEngine.post(msgNumX);
                if (function.equals("approval")) {

                    // These three operation types open the object's detail page at once, with no
                    // server query; its URL is the root URL joined with the path UrlTools builds
                    // for relatedId.
                    if (operatetype.equals("approvedNew") || operatetype.equals("reassign") || operatetype.equals("rejectedNew")) {
                        Intent intent2 = new Intent(this, BeauInfoActivity.class);
                        intent2.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                        intent2.putExtra("web", relatedId);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                    } else {
                        //审批审批跳转
                        handler = new Handler(Looper.getMainLooper());
                        // Every other approval operation is resolved through initTongzhi on the
                        // main thread. The MainApproNum event is posted straight away, without
                        // waiting for that request.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initTongzhi(relatedId);
                            }
                        });
                        EventEngine.post(new MainApproNum());
                    }
                }
                // The function checks are separate ifs, but each compares against a different
                // string, so at most one screen opens per push.
                if (function.equals("eventAlert")) {

                    // Event and task alerts share SjAndRwDetailActivity and differ only in the
                    // CODE extra: 1 for eventAlert, 2 for taskAlert.
                    Intent intent3 = new Intent(this, SjAndRwDetailActivity.class);
                    intent3.putExtra("CODE", 1);
                    intent3.putExtra("mRecordId", relatedId);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                }

                if (function.equals("taskAlert")) {

                    Intent intent4 = new Intent(this, SjAndRwDetailActivity.class);
                    intent4.putExtra("CODE", 2);
                    intent4.putExtra("mRecordId", relatedId);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent4);
                }

                if (function.equals("showmsg")) {

                    Intent intent3 = new Intent(this, DynamicActivity.class);
                    intent3.putExtra("chatId", relatedId);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                }

                if (function.equals("mailToZentarioApi")) {
                    Intent intent5 = new Intent(this, EmailDetailActivity.class);
                    intent5.putExtra("emailId", relatedId);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent5);
                }

            }
            // Here the reminder toast is shown only for non-approval notifications. Approval
            // pushes show it only from initTongzhi after a successful reply, so approvedNew,
            // reassign and rejectedNew pushes show no reminder.
            if (reminderText != null) {
                if (!TextUtils.isEmpty(reminderText)) {
                    if (messageType.equals("notification")) {
                        if (!function.equals("approval")) {
                            handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    toast = new ToastUtil(getApplicationContext());
                                    toast.setTextNoImage(reminderText)
                                            .Short(getApplicationContext(), "").show(30, getApplicationContext());
                                }
                            });
                        }
                    }
                }
            }

            // A "message" push is only stored: it opens no screen and leaves the counter alone.
            // The store is named after the signed-in user id plus "message", and the entry is
            // marked new with "1".
            if (messageType.equals("message")) {

                Message message1 = new Message();
                message1.setContext(contentText);
                message1.setTime(Tools.getTime(System.currentTimeMillis()));
                message1.setIsNew("1");
                MessageDB messageDB = new MessageDB(this, UserManager.getManager().getUser().userId + "message");
                messageDB.saveMessage(message1);
            }

            if (messageType.equals("notification")) {
                // Past the early return, userid is empty or equals the signed-in id. So the push is
                // saved in the signed-in user's "pushsavemessage" store.
                PushSaveMessageDB pushSaveMessageDB = new PushSaveMessageDB(this, UserManager.getManager().getUser().userId + "pushsavemessage");
                // The record keeps relatedId, function, title and reminder text, a getTime3
                // timestamp and isNew "1".
                PushSaveMessage pushSaveMessage = new PushSaveMessage();
                pushSaveMessage.setRelatedId(relatedId);
                pushSaveMessage.setTimes(Tools.getTime3(System.currentTimeMillis()));
                pushSaveMessage.setContentText(contentText);
                pushSaveMessage.setReminderText(reminderText);
                pushSaveMessage.setFunction(function);
                pushSaveMessage.setIsNew("1");
                pushSaveMessageDB.savePushSaveMessage(pushSaveMessage);
            }
        }catch(Exception e){
            // Any failure in parsing or routing is logged and the rest of the push is skipped.
            // Work done before the failure, such as the counter update or a started screen, is not
            // undone.
            Log.e(TAG, "onMessage failed", e);
        }
    }

    /**
     * Queries the server with the current user id, the constant 1 and relatedId. It then opens
     * ApprovalPendingActivity with the first returned item, or the object's detail page when the
     * result list is empty. The request uses the parameter, but the fallback page reads the
     * relatedId field; the two are equal when called from onMessage.
     */
    public void initTongzhi(String relatedId) {
        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1, relatedId, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                ParseJson parseJson = new Gson().fromJson(data, ParseJson.class);
                List<my> list = new ArrayList<>();
                List<ParseJson.Zu> resultList = parseJson.resultList;
                // For approval pushes the reminder toast is shown here, and only after a
                // successful reply.
                if (reminderText != null) {
                    if (!TextUtils.isEmpty(reminderText)) {
                        toast = new ToastUtil(getApplicationContext());
                        toast.setTextNoImage(reminderText)
                                .Short(getApplicationContext(), "").show(30, getApplicationContext());
                    }
                }
                // With a non-empty result, the first element of the first group's data list is
                // handed on.
                if (resultList.size() > 0) {
                    model = resultList.get(0).data.get(0);
                    Intent intent = new Intent(HuaweiPushActivity.this, ApprovalPendingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra", model);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //跳转到对象详情
                    Intent intent = new Intent(HuaweiPushActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(HuaweiPushActivity.this.relatedId));
                    intent.putExtra("web", HuaweiPushActivity.this.relatedId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            // A failed request is ignored: no toast is shown and no screen opens.
            @Override
            public void onFailure(ErrorInfo error) {

            }
        });
    }
}
