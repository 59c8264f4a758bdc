/*
 * Relays incoming push data messages to the app's notifier. A message with an empty data map is
 * ignored. The text under the "alert" key is logged and then passed to the notifier.
 */
package com.zentario.mobile.im_huanxin.fcm;

import android.util.Log;

import com.zentario.mobile.im_huanxin.DemoHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class EMFCMMSGService extends FirebaseMessagingService {

    private static final String TAG = "EMFCMMSGService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The "alert" value is null when the data map has no such key.
        if(remoteMessage.getData().size() > 0) {
            String alert = remoteMessage.getData().get("alert");
            Log.i(TAG, "onMessageReceived: " + alert);
            DemoHelper.getInstance().getNotifier().notify(alert);
        }

    }
}
