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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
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
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.MainApproNum;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.DbException;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles Umeng pushes for the logged-in user. It filters by recipient, stores the message,
 * updates the unread count and raises a toast, sound, vibration or system notification. Per-push
 * values are kept in fields, so each push overwrites the values of the one before.
 */
public class umengMessageHandler extends UmengMessageHandler {

    String contentText;
    String relatedId;
    private my model;
    ToastUtil toast;
    private BeauEventList.BeauTongzhiEvent event;
    Handler handler;
    String reminderText;
    private int numbers = 0;
    boolean isMusic;
    SharedPreferences tongzhiNum;
    boolean isVibrate;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    /**
     * 从友盟push过来的消息，会经过这个函数的处理，回调
     * 在这里处理保存与前端传过来的数据
     */
    @Override
    public void dealWithCustomMessage(Context context, final UMessage msg) {


        Log.d("getNotification", "dealWithCustomMessage" + msg.title);
        sendMessage(context, msg);
    }

    /**
     * 生成通知栏显示的通知。
     */

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Log.d("getNotification", "getNotification" + msg.title);
        switch (msg.builder_id) {
            case 1:
                return super.getNotification(context, msg);
            default:
                return super.getNotification(context, msg);

        }
    }

    /**
     * 是否启用提醒。。
     *
     * @param context
     * @param isMusic     是否播放提示音
     * @param isVibrate   是否震动
     */
    private void tiXing(Context context, boolean isMusic, boolean isVibrate) {
        if (isVibrate) { // 是否提醒震动
            // 获取系统震动服务
            Vibrator vib = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // 震动，传入震动数组作为震动时长
            vib.vibrate(new long[] { 1000, 1000, 1000, 1000, 1000 }, -1);
        }

        if (isMusic) { // 是否播放提示音
            // 创建音乐对象
            MediaPlayer mMusic = MediaPlayer.create(context, R.raw.zentario);
            mMusic.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
             mMusic.start();

        }
    }

    /**
     * 打开通知通信栏。
     * @param context
     * @param title				标题
     * @param intent			动作
     * @param text				内容
     */

    public void notifacation(Context context,String title,Intent intent,String text) {

        // 获取系统通知管理服务
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = null;
        if (intent != null){
            // 定义pendingIntent对象，传入上下文，请求代码，intent意图，和flags标志 PendingIntent.FLAG_UPDATE_CURRENT:更新已有的
            pendingIntent = PendingIntent.getActivity(context,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 通过创建builder构造对象来配置notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,"111")
                // 小图标,通知栏的小图标
                .setSmallIcon(R.drawable.icon)
                // 标题，通知的标题
                .setContentTitle(title)
                // 通知内容
                .setContentText(text)
                // 横幅头条，滚轮文字
                .setTicker(text)
                // 点击后自动消失
                .setAutoCancel(true)
                // 类别：闹钟
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                // 默认指示灯
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS);

        //  *****************8.0通知开始**************
        // 判断机型版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // 通道id与名称
            String channelId = "111";
            String channelName = "zentario";
            // 重要性
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // 实例化一个对象
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // 关闭指示灯和角标
            channel.enableLights(false);
            channel.setShowBadge(false);
            // VISIBILITY_SECRET keeps these notifications off a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // Creating a channel that already exists keeps its importance, lights and lock-screen
            // settings. Changes to these values therefore only reach fresh installs or a deleted
            // and recreated channel.
            manager.createNotificationChannel(channel);
        }
        // 发送通知
        manager.notify(1000, mBuilder.build());
    }

    /**
     * 根据返回的关联objectId类型弹出框。
     *
     * @param context
     *            传递上下文
     * @param objectId
     *            关联的对象id
     */
    public void initTongzhi(final Context context, final String objectId) {

        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(),
                1, objectId, new ResultCallBack<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Gson gson = new Gson();
                        final ParseJson json = gson.fromJson(data,
                                ParseJson.class);
                        ArrayList<my> items = new ArrayList<my>();
                        List<ParseJson.Zu> groups = json.resultList;

                        // Sound and vibration play once the server answers, whether or not the
                        // result list is empty.
                        tiXing(context, isMusic, isVibrate);
                        if (reminderText != null&& !TextUtils.isEmpty(reminderText)) {
                            // 封装的toast
                            toast = new ToastUtil(context);
                            toast.setTextNoImage(reminderText).Short(context,"")
                                    .show(30, context);
                            toast.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A non-empty result picks the first item of the first group.
                                    // An empty result opens the record page for relatedId. That id
                                    // is read from the field at click time, so a later push
                                    // changes which record opens.
                                    if (json.resultList.size() > 0) {
                                        // The first group must hold at least one item, otherwise
                                        // get(0) throws here.
                                        model = json.resultList.get(0).data
                                                .get(0);
                                        Intent intent2 = new Intent(context,
                                                ApprovalPendingActivity.class);
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("extra", model);
                                        intent2.putExtras(bundle);
                                        // 此分支只构建intent，不启动页面

                                    } else {
                                        Intent intent = new Intent(context,
                                                BeauInfoActivity.class);
                                        intent.putExtra("web.url", UrlManager
                                                .getRootUrl()
                                                + UrlTools.getObjectUrl_z(relatedId));
                                        intent.putExtra("web", relatedId);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                    }

        });

    }

    public void sendMessage(Context context, UMessage msg) {

        Map<String,String> map =msg.extra;
        String function = map.get("function");
        String operationType = map.get("operatetype");
        relatedId = map.get("relatedId");
        contentText = msg.title;
        reminderText = map.get("reminderText");
        String messageType = map.get("messageType");
        String userid = map.get("userid");
        Log.d("umengdevicepush",contentText+"  "+reminderText);
        // A push carrying another user's id is dropped before anything is stored or shown. A push
        // with no userid is accepted and treated as the current user's.
        if (userid != null && !userid.equals(UserManager.getManager().getUser().userId)) {
            return;
        }
        isMusic = ConfigManager.getInstance().isAllowPushSound();
        isVibrate = ConfigManager.getInstance().isAllowPushVibrate();
        // Non-approval notifications are toasted right away. Approval reminders are toasted later
        // from initTongzhi, after the server replies, so they are excluded here.
        if (reminderText != null&&!TextUtils.isEmpty(reminderText)&& "notification".equals(messageType) && !"approval".equals(function)) {
            // The toast is built on the main looper so it works whatever thread delivers the push.
            handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toast = new ToastUtil(context);
                    toast.setTextNoImage(reminderText).Short(context, "").show(30,context);
                }
            });
        }
        // Only "message" pushes go to this store and only "notification" pushes go to the push
        // store below. Any other type is stored nowhere.
        if ("message".equals(messageType)) {
            Message message = new Message();
            message.setContext(contentText);
            message.setTime(Tools.getTime(System.currentTimeMillis()));
            message.setIsNew("1");
            // Each user has a separate store, named by user id plus "message". The push store
            // below follows the same pattern with "pushsavemessage".
            MessageDB db = new MessageDB(context,
                    UserManager.getManager().getUser().userId + "message");
            try {
                db.saveMessage(message);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        PushSaveMessageDB dbs;
        if ("notification".equals(messageType)) {
            if (userid != null&& !userid.equals(UserManager.getManager().getUser().userId)) {
                dbs = new PushSaveMessageDB(context,
                        userid + "pushsavemessage");
            } else {
                dbs = new PushSaveMessageDB(context,UserManager.getManager().getUser().userId+ "pushsavemessage");
            }
            PushSaveMessage pushmessage = new PushSaveMessage();
            pushmessage.setRelatedId(relatedId);
            pushmessage.setTimes(Tools.getTime3(System.currentTimeMillis()));
            pushmessage.setContentText(contentText);
            pushmessage.setReminderText(reminderText);
            pushmessage.setFunction(function);
            pushmessage.setIsNew("1");
            try {
                dbs.savePushSaveMessage(pushmessage);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Posted for every accepted push, whatever its messageType, with reminderText as the body,
        // which may be null.
        notifacation(context,"ZentaRio CRM",null, reminderText);
        if ("notification".equals(messageType)) {
            // The unread counter grows by one per notification and is capped at 20. For example, a
            // stored 5 becomes 6 and a stored 20 stays 20.
            numbers = (int) RunTimeManager.getInstance().getMessageNx();
            numbers++;
            numbers = (numbers > 20 ? 20 : numbers);
            RunTimeManager.getInstance().setMessageNx(numbers);
            EventEngine.post(new MessageNumX(numbers));
            if ("approval".equals(function)) {
                if ("approvedNew".equals(operationType)
                        || "reassign".equals(operationType)
                        || "rejectedNew".equals(operationType)) {
                    tiXing(context, isMusic, isVibrate);
                } else if ("approvedBatch".equals(operationType)) {
                    // A batch approval gives no sound or vibration. It posts both menu events and
                    // opens the list screen instead.
                    EventEngine.post(new MenuToggleEvent(false, false));
                    EventEngine.post(new MenuToggleEventR(false, true));
                    TaoYijiFragActivity.startYiJiActivity(context,
                            "zentario_mobile_006");
                } else {
                    tiXing(context, isMusic, isVibrate);
                    // The server lookup is started from the main looper because its callback
                    // creates a toast.
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initTongzhi(context, relatedId);
                        }
                    });
                    EventEngine.post(new MainApproNum());
                }
            }
            if ("eventAlert".equals(function)) {
                tiXing(context, isMusic, isVibrate);
            }
            if ("taskAlert".equals(function)) {
                tiXing(context, isMusic, isVibrate);
            }
            if ("showmsg".equals(function)) {
                tiXing(context, isMusic, isVibrate);
            }
        }
    }

    /**
     * Notification pushes take the same path as custom messages.
     */
    @Override
    public void dealWithNotificationMessage(Context context, UMessage umsg) {

        sendMessage(context, umsg);

    }

}
