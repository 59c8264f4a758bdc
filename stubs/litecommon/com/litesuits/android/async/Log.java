// Stand-in for LiteCommon's async package Log (com.litesuits.android.async): the same as com.litesuits.android.log.Log.
package com.litesuits.android.async;

public final class Log {

    private Log() {
    }

    public static int d(String tag, Object... msg) {
        return com.litesuits.android.log.Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        return com.litesuits.android.log.Log.e(tag, msg);
    }
}
