/*
 * Keeps chat-wide state in one lazily created instance: the current user name in shared
 * preferences, a login check through EMClient, and a list of chat screens in front.
 * registerGroupAndContactListener attaches a single EMMessageListener. That listener turns
 * ChangeGroupName command messages into local broadcasts through updateGroupMessage, and when the
 * screen list is empty it alerts for new messages through the shared Notifier. logout clears the
 * stored user and profile before it forwards the result to the caller's callback.
 */
package com.zentario.mobile.im_huanxin;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.im.Constant;
import com.zentario.mobile.im_huanxin.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 环信全局助手：当前 IM 账号、登录状态与注销；群组变化通过本地广播（action_group_changed）通知界面；
 * 没有界面在前台时收到的新消息由 Notifier 提醒。
 */
public class DemoHelper {

    /**
     * Preference key for the current user name. It is stored in the same named preference file
     * that PreferenceManager uses, which prefs() opens.
     */
    private static final String KEY_CURRENT_USER = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static DemoHelper instance;

    /** 前台的聊天相关界面（MainUIActivity 在 onResume/onStop 时放入和移出） */
    private final List<Activity> activityList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Created on the first getNotifier call and reused after that.
     */
    private Notifier notifier;
    /**
     * Read and set only inside the synchronized register method, so the message listener is added
     * to the chat manager at most once for this instance.
     */
    private boolean listenerRegistered = false;

    /**
     * synchronized so that two threads calling at the same time still share one instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Opens the preferences by name on each call. Android returns the same SharedPreferences
     * object for a given name, so reads see earlier apply() writes.
     */
    private SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences(PreferenceManager.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Delegates to EMClient's isLoggedInBefore. This method itself does not check the live
        // connection.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        // apply writes to disk in the background, but a getCurrentUsernName call right afterwards
        // already sees the new value in memory.
        prefs().edit().putString(KEY_CURRENT_USER, username).apply();
    }

    public String getCurrentUsernName() {
        // Returns null when no user name was ever stored, or after logout has removed it.
        return prefs().getString(KEY_CURRENT_USER, null);
    }

    /** 只注册一次：群名变更的透传消息转成本地广播，后台时的新消息提醒 */
    public synchronized void registerGroupAndContactListener() {
        // A second call returns at once, so calling this on every login does not stack up
        // duplicate listeners.
        if (listenerRegistered) {
            return;
        }
        listenerRegistered = true;
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Alerts only when no chat screen is in the list. While any screen is pushed,
                // incoming messages trigger no sound or vibration here.
                if (activityList.isEmpty()) {
                    for (EMMessage message : messages) {
                        getNotifier().vibrateAndPlayTone(message);
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // Only command messages whose action is ChangeGroupName are handled. The
                    // message's getTo value is broadcast as the group id.
                    if ("ChangeGroupName".equals(((EMCmdMessageBody) message.getBody()).action())) {
                        updateGroupMessage(message.getTo());
                    }
                }
            }

            // The remaining callbacks are required by the interface and do nothing here.
            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
    }

    public void updateGroupMessage(String groupId) {
        // Receivers registered with LocalBroadcastManager for this action get the id under the
        // "groupId" extra, and the broadcast stays inside the app.
        Intent intent = new Intent(Constant.ACTION_GROUP_CHANAGED);
        intent.putExtra("groupId", groupId);
        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(intent);
    }

    /** 注销环信；成功后清掉当前账号及昵称、头像 */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // unbindDeviceToken is passed to EMClient unchanged. Local data is cleared only in
        // onSuccess, so after an error the stored user name stays in place.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Clears the stored user before the caller's onSuccess runs, so by then
                // getCurrentUsernName already returns null.
                prefs().edit().remove(KEY_CURRENT_USER).apply();
                PreferenceManager.getInstance().removeCurrentUserInfo();
                // callback may be null; each branch checks it before forwarding.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    public void pushActivity(Activity activity) {
        // The contains check keeps a screen from being listed twice, so a single popActivity takes
        // it out.
        if (!activityList.contains(activity)) {
            // New screens go in at index 0, so the most recently pushed one comes first.
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        // Removing a screen that was never pushed leaves the list unchanged.
        activityList.remove(activity);
    }

    /**
     * synchronized so that the message listener's thread and other callers share one Notifier.
     */
    public synchronized Notifier getNotifier() {
        if (notifier == null) {
            notifier = new Notifier(AppContext.getInstance());
        }
        return notifier;
    }

    /** 新消息提醒：系统通知、震动和提示音 */
    public static class Notifier {
        private static final String CHANNEL_ID = "im_message";
        /**
         * Every notification uses this one id, so a new notification replaces the previous one
         * instead of adding another.
         */
        private static final int NOTIFY_ID = 341;
        private final Context context;

        Notifier(Context context) {
            // Keeps the application context, so the Notifier does not hold a reference to an
            // Activity.
            this.context = context.getApplicationContext();
        }

        public void notify(String text) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O on. Creating a channel again with an existing id
            // is allowed and does not make a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // setAutoCancel dismisses the notification when the user taps it.
            manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setAutoCancel(true)
                    .build());
        }

        /** 自己发出的消息不提醒 */
        public void vibrateAndPlayTone(EMMessage message) {
            // A null message or a null sender is not treated as the user's own message, so it
            // still triggers an alert.
            if (message != null && message.getFrom() != null
                    && message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
                return;
            }
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern waits 0 ms, vibrates for 180, pauses for 80, then vibrates for 120;
                // a repeat index of -1 plays it once.
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            // create returns null if the sound cannot be prepared. In that case the tone is
            // skipped, but the vibration above has already run.
            MediaPlayer player = MediaPlayer.create(context, R.raw.zentario);
            if (player != null) {
                // Releases the player when the tone finishes, so a MediaPlayer from one alert is
                // not held open after it ends.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }
}
