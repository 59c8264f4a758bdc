// Stand-in for LiteCommon (com.litesuits.android.async) AsyncExecutor: only its main-thread handler is used.
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

public class AsyncExecutor {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
