// Stand-in for the Xiaomi push client. There is no push service here: the client never registers,
// so pausing, resuming and unregistering only record the state.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static boolean paused;

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    public static void unregisterPush(Context context) {
        paused = false;
    }
}
