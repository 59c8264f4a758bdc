// Stand-in for LiteCommon (com.litesuits.android.async) TaskExecutor: runs a Runnable on a worker thread.
package com.litesuits.android.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void start(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
