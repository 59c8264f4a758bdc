// Stand-in for the Bugly crash reporter: there is no report service here, crashes stay with the
// platform's own handling.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
