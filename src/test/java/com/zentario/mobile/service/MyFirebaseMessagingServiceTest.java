/*
 * Feeds push messages straight into MyFirebaseMessagingService.onMessageReceived under Robolectric
 * and checks what the device does. Each test logs in first, since the message data's userid is
 * read from the logged-in user, and sets a media info provider so the shadow media player can
 * handle the notice sound. The approval message must post notification 1000 whose tap intent opens
 * the record's detail screen. The data-only chat message must vibrate in a fixed pattern and post
 * no notification.
 */
package com.zentario.mobile.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message about an approved record, handed to the service as the SDK hands it, shows its notification; tapping it opens the record. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void anApprovalNoticeOpensItsRecord() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        // the device plays the notice sound: Robolectric's media player is told the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The data field is a JSON string: function and operatetype mark an approval, relatedId is
        // the new Account's id, and userid is the logged-in user's.
        String data = "{\"function\":\"approval\",\"operatetype\":\"approvedNew\",\"messageType\":\"notification\",\"relatedId\":\"" + id
                + "\",\"userid\":\"" + UserManager.getManager().getUser().userId + "\"}";
        service.onMessageReceived(new RemoteMessage(Map.of("data", data), new RemoteMessage.Notification("task-approved", "Acme Ltd was approved")));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is looked up by id 1000, and the saved Intent of its pending intent is used
        // to build the detail screen.
        Notification shown = shadowOf(manager).getNotification(1000);
        assertEquals("Acme Ltd was approved", shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, open).setup().get();
        // The detail screen must load the related Account and show its name.
        assertTrue(CrmStandIn.await(() -> "Acme Ltd".equals(((TextView) detail.findViewById(R.id.beau_name)).getText().toString())));
    }

    @Test
    public void aChatPushWithNoNotificationPartVibratesThePhoneAndPostsNoNotice() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // a data-only push: the server sends the fields and no notification part
        String data = "{\"function\":\"showmsg\",\"messageType\":\"message\",\"userid\":\""
                + UserManager.getManager().getUser().userId + "\"}";
        // Passing null as the notification part is what makes this a data-only message.
        service.onMessageReceived(new RemoteMessage(Map.of("data", data), null));

        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Android reads a vibration pattern as alternating off and on times starting with a wait:
        // here wait 1 s, vibrate 1 s, wait 1 s, vibrate 1 s, wait 1 s.
        assertArrayEquals(new long[] {1000, 1000, 1000, 1000, 1000}, shadowOf(vibrator).getPattern());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted under the id the approval notice used.
        assertNull(shadowOf(manager).getNotification(1000));
    }
}
