// Stand-in for LiteCommon (com.litesuits.android.log) Log: writes through android.util.Log.
package com.litesuits.android.log;

public final class Log {

    private Log() {
    }

    /** The parts joined by spaces. */
    public static int d(String tag, Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            sb.append(sb.length() > 0 ? " " : "").append(o);
        }
        return android.util.Log.d(tag, sb.toString());
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }
}
