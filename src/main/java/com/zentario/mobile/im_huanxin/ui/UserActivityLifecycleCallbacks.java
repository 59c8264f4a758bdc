package com.zentario.mobile.im_huanxin.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered by AppContext for every activity of the process. It keeps the resumed activities in
 * the order they came to the front, so the last one is the screen the user sees.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> resumeActivity = new ArrayList<>();

    /**
     * The activity in front, or null when none is resumed.
     */
    public Activity current() {
        return resumeActivity.isEmpty() ? null : resumeActivity.get(resumeActivity.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeActivity.remove(activity);
        resumeActivity.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        resumeActivity.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumeActivity.remove(activity);
    }
}
