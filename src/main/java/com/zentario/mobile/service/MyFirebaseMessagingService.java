/*
 * Receives push messages for the signed-in user, plays sound or vibration according to the
 * settings, raises the badge count, and posts a notification whose tap target depends on the
 * "function" field. onCreate must run first, because it puts the service in the foreground and
 * creates the channel "111" that every later notification uses. Fields such as relatedId,
 * contentText, reminderText, isMusic and isVibrate are overwritten by each message, and callbacks
 * posted to the main thread read them later. Approval messages of most operate types need a server
 * lookup in initTongzhi before their notification can be built.
 */
package com.zentario.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import anet.channel.util.Utils;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.MainApproNum;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.EmailDetailActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set in onCreate and used by notifacation to post notifications and create channels, so it
     * must not be used before onCreate.
     */
    NotificationManager manager;
    ToastUtil            toast;
    SharedPreferences    tongzhiNum;
    String contentText;
    Handler handler;
    boolean isMusic;
    boolean isVibrate;
    /**
     * Badge number shown on the app icon, copied from and written back to RunTimeManager for each
     * notification message.
     */
    private int numbers = 0;
    String relatedId;
    String reminderText;
    private my model;
    private BeauEventList.BeauTongzhiEvent event;
    /**
     * Used only by initTongzhi to look up the approval task for a record.
     */
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    @Override
    public void onCreate() {
        super.onCreate();
        com.litesuits.android.log.Log.d("fcmmessage", "12121212");
        Context c=Utils.context;
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Before Android O this plain notification is used as is. On O and later it is rebuilt
        // with a channel id, because notifications there need a channel.
        Notification notification =
                new Notification.Builder(this)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle("zentario")
                        .setContentText("zentario")
                        .setTicker("zentario")
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .build();
        // The same channel id "111" is passed to NotificationCompat in notifacation, so both paths
        // post to this channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("zentario")
                    .setContentText("zentario")
                    .setTicker("zentario")
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setChannelId("111")
                    .build();
            NotificationChannel channel=new NotificationChannel("111","zentario",NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(channel);
        }
        // Foreground notification id 1 differs from the id 1000 used by notifacation, so message
        // notifications never replace this one.
        startForeground(1,notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The data map's string form is parsed, and its "data" object supplies the fields. On a
        // parse error, or without a "data" object, the message is ignored.
        String message = remoteMessage.getData().toString();
        // Null for data-only messages. It becomes contentText, the body of every notification
        // posted below.
        String notification = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

        String userId = null;
        JSONObject data = null;
        try {
            data = new JSONObject(message).optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null) return;
        String function = null;
        String operateType = null;
        String messageType = null;
        try {
            // optString returns "" for a missing key, so the equals checks below compare against
            // "" rather than null.
            function = data.optString("function");
            operateType = data.optString("operatetype");
            relatedId = data.optString("relatedId");
            contentText = notification;
            reminderText = data.optString("reminderText");
            messageType = data.optString("messageType");
            userId = data.optString("userid");
        }catch (Exception e){
            e.printStackTrace();
        }
        // optString turns a missing "userid" into an empty string.
        if (userId!=null&&!userId.equals(UserManager.getManager().getUser().userId)) return;
        isMusic = ConfigManager.getInstance().isAllowPushSound();
        isVibrate = ConfigManager.getInstance().isAllowPushVibrate();
        // A "message" type only sounds or vibrates. It posts no notification and bumps no badge.
        if (messageType.equals("message")){
            tiXing(isMusic,isVibrate);
        }
        if (messageType.equals("notification")){
            //图标上面的数字
            this.numbers = (int) RunTimeManager.getInstance().getMessageNx();
            this.numbers++;
            this.numbers = this.numbers>20?20:this.numbers;
            RunTimeManager.getInstance().setMessageNx(this.numbers);

            // Subscribers on the event bus receive the new badge count.
            EventEngine.post(new MessageNumX(this.numbers));
            if(function.equals("approval")) {
                // These three operate types open the record's web page directly. Every other
                // approval type goes through the server lookup in initTongzhi.
                if (operateType.equals("approvedNew") || operateType.equals("reassign") || operateType.equals("rejectedNew")) {
                    tiXing(isMusic,isVibrate);
                Intent intent = new Intent(this, BeauInfoActivity.class);
                String mObjectType = relatedId;
                // The page address is the root URL followed by the object path built from
                // relatedId.
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                intent.putExtra("web", mObjectType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifacation("", intent, contentText);
                } else {
                    // Copies are captured so the posted task keeps this message's values even if a
                    // later message overwrites the fields first.
                    final String tongzhiId = relatedId;
                    final String tongzhiText = contentText;
                    // initTongzhi runs on the main thread, which the toast it may show needs.
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initTongzhi(tongzhiId, tongzhiText);
                        }
                    });
                    //刷新主页面的接口
                    EventEngine.post(new MainApproNum());
                }
            }
            // eventAlert and taskAlert open the same detail screen, told apart by CODE 1 and CODE
            // 2.
            if (function.equals("eventAlert")) {
                tiXing(isMusic,isVibrate);
                Intent intent = new Intent(this, SjAndRwDetailActivity.class);
                intent.putExtra("CODE", 1);
                intent.putExtra("mRecordId",relatedId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifacation("", intent, contentText);
            }
            if (function.equals("taskAlert")) {
                tiXing(isMusic,isVibrate);
                Intent intent = new Intent(this, SjAndRwDetailActivity.class);
                intent.putExtra("CODE", 2);
                intent.putExtra("mRecordId",relatedId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifacation("", intent, contentText);
            }
            if (function.equals("showmsg")) {
                tiXing(isMusic,isVibrate);
                Intent intent = new Intent(this, DynamicActivity.class);
                intent.putExtra("chatId", relatedId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifacation("", intent, contentText);
            }
            if (function.equals("mailToZentarioApi")) {
                tiXing(isMusic,isVibrate);
                Intent intent = new Intent(this, EmailDetailActivity.class);
                intent.putExtra("emailId", relatedId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifacation("", intent, contentText);
            }
        }
        // Approval messages are skipped here, because only the lookup path in initTongzhi shows
        // the reminder for them. The approvedNew, reassign and rejectedNew types therefore show no
        // reminder toast.
        if (reminderText!=null&&!TextUtils.isEmpty(reminderText)&&messageType.equals("notification")&&!function.equals("approval")){
            // The toast is built on the main looper. The runnable reads the reminderText field
            // when it runs, not when it is posted.
            handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toast = new ToastUtil(getApplicationContext());
                    toast.setTextNoImage(reminderText)
                            .Short(getApplicationContext(), "")
                            .show(30,getApplicationContext());
                }
            });
        }
    }

    /**
     * Vibrates and/or plays the app sound, each only if its setting is on. Settings are passed in
     * so that callers decide which values apply.
     */
    private void tiXing(boolean isMusic, boolean isVibrate) {
        if (isVibrate){
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {1000,1000,1000,1000,1000};   // 停止 开启 停止 开启
            // The pattern starts with a wait and then alternates on and off times in milliseconds:
            // wait 1s, vibrate 1s, pause 1s, vibrate 1s, pause 1s. Passing -1 plays it once
            // without repeating.
            vibrator.vibrate(pattern,-1);
        }
        if (isMusic){
            // A new player is created for each alert and releases itself when playback completes.
            MediaPlayer mediaPlayer  = MediaPlayer.create(this, R.raw.zentario);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        }

    }

    /**
     * Posts the tap-to-open notification on channel "111". Callers pass an empty title, so only
     * the body text is shown.
     */
    public void notifacation(String title, Intent intent, String bodyText) {

        // Every call uses request code 1 with FLAG_UPDATE_CURRENT, so the pending intent's extras
        // are replaced by those of the newest notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "111")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(bodyText)
                .setTicker(bodyText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        // Creating a channel that already exists with the same id does not reset the settings the
        // user has changed.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel=new NotificationChannel("111","zentario",NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(channel);
        }
        // The fixed id 1000 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(1000, notification.build());
    }
    /**
     * Asks the server for the approval task tied to relatedId and alerts only once the answer
     * arrives. A result with entries opens the pending-approval screen for the first record. An
     * empty result falls back to the record's web page.
     */
    public void initTongzhi(final String relatedId, final String bodyText) {
        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1, relatedId, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                // Gson maps the JSON result onto ParseJson, whose resultList holds groups of
                // records.
                ParseJson parseJson = new Gson().fromJson(result, ParseJson.class);
                List<ParseJson.Zu> resultList = new ArrayList<ParseJson.Zu>();
                resultList = parseJson.resultList;
                // isMusic and isVibrate are read from the fields when the callback runs, so they
                // hold whatever the latest message stored.
                tiXing(isMusic,isVibrate);
                // Unlike the toast in onMessageReceived, this one runs on the callback's thread
                // rather than through a posted runnable.
                if (reminderText!=null&&!TextUtils.isEmpty(reminderText)){
                   toast = new ToastUtil(getApplicationContext());
                    toast.setTextNoImage(reminderText)
                            .Short(getApplicationContext(), "")
                            .show(30,getApplicationContext());
            }
                if (resultList.size() > 0) {
                    // Only the first record of the first group is used. For example, two groups of
                    // three records yield the first record of group one.
                    model = resultList.get(0).data.get(0);
                    Intent intent = new Intent(MyFirebaseMessagingService.this, ApprovalPendingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // The record is handed to the approval screen as a Serializable extra under
                    // "extra".
                    bundle.putSerializable("extra",model);
                    intent.putExtras(bundle);
                    notifacation("", intent, bodyText);
                } else {
                    Intent intent = new Intent(MyFirebaseMessagingService.this, BeauInfoActivity.class);
                    // This reads the parameter, so a message that arrives before the callback
                    // does not change which record is opened.
                    String mObjectType = relatedId;
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                    intent.putExtra("web", mObjectType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notifacation("", intent, bodyText);
                }

            }
    
            @Override
            public void onFailure(ErrorInfo error) {
    
            }
        });
    }


}
