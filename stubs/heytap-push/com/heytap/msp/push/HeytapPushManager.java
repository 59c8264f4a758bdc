// Stand-in for the Heytap (OPPO) push manager. There is no push service here: the app is never
// registered, so pausing, resuming and unregistering only record the state.
package com.heytap.msp.push;

public class HeytapPushManager {
    private static boolean paused;

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }

    public static void unRegister() {
        paused = false;
    }
}
