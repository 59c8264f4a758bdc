/*
 * Keeps a weak reference to the Activity most recently created or resumed, through one
 * lifecycle-callback instance that register attaches to the Application. The weak reference lets a
 * finished Activity be garbage-collected. After the tracked Activity is destroyed, getActivity
 * returns null until another Activity is created or resumed.
 */
package com.zentario.mobile.util.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 记录当前显示在前台的 Activity（提示框据此选择显示的界面）。
 * 由 CApplication 在启动时注册为 Activity 生命周期回调。
 */
public class ActivityDelegate implements Application.ActivityLifecycleCallbacks {

    private static final ActivityDelegate INSTANCE = new ActivityDelegate();

    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityDelegate() {
    }

    /**
     * Each call wraps the same static instance in a new WeakReference; the static field keeps that
     * instance reachable, so get() does not return null.
     */
    public static Reference<ActivityDelegate> getDelegate() {
        return new WeakReference<>(INSTANCE);
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /** 当前前台的 Activity；没有时为 null */
    public Activity getActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pausing or stopping does not clear the reference, and destroying some other Activity
        // leaves the tracked one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
