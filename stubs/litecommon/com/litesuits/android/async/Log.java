// Stand-in for LiteCommon's async package Log (com.litesuits.android.async): writes through android.util.Log.
package com.litesuits.android.async;

public final class Log {

    private Log() {
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }
}
