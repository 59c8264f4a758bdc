/*
 * Process-wide crash handler: init makes a new instance the default uncaught-exception handler,
 * keeping the previous default. On any non-null throwable it shows a toast on a helper thread,
 * logs the stack trace, waits two seconds, and finishes activities through AppManager. It then
 * kills background processes and exits. Only a null throwable is passed on to the previous
 * handler.
 */
package com.zentario.mobile;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.LocalLog;

/**
 * 应用程序异常类：用于捕获异常和提示错误信息
 */
public class AppException implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private String mEns;

    /**
     * Captures whichever handler is the default at this moment, so calling init twice chains the
     * second instance to the first.
     */
    private AppException() {
        // 语言配置
        mEns = RunTimeManager.getInstance().getlanguage();
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 获得AppException实例
     */
    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(getAppExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果自定义的没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }


    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成. 开发者可以根据自己的情况来自定义异常处理逻辑
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // A Toast needs a Looper on the thread that shows it, so this helper thread prepares one
        // and loops.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(AppContext.getInstance(),AppContext.getInstance().getResources().getString(R.string.benkuis), Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        try {
            // 记录异常堆栈
            LocalLog.e(Log.getStackTraceString(ex));
            // Gives the toast about two seconds on screen before the process exits.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppManager.getInstance().AppExit();//退出应用程序
        // 杀进程
        ActivityManager am = (ActivityManager) AppContext.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(AppContext.getInstance().getPackageName());
        System.exit(0);
        return true;
    }
}
