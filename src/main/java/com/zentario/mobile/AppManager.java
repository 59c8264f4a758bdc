/*
 * Singleton that tracks open activities in the static stack held by AppContext and ends them on
 * exit. Activities are pushed and popped as they open and close. The finish methods end the newest
 * activity, every activity of a given class, or all of them. The exit paths either clear
 * notifications and stop the location service, or, in test mode, wipe the saved login and user
 * caches before the process ends.
 */
package com.zentario.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;

import java.util.Iterator;
import java.util.Stack;

public class AppManager {
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单例模式中获取唯一的ActivityManage实例
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 获取存放Activity的Stack对象
     */
    public synchronized Stack<Activity> getActivityStack() {
        // Creates the shared stack on first use; the method is synchronized so two threads cannot
        // each create a separate stack.
        if (AppContext.activityStack == null) {
            AppContext.activityStack = new Stack<>();
        }
        return AppContext.activityStack;
    }

    /**
     * 添加Activity到堆栈
     *
     * @param activity 活动对象
     */
    public void push(Activity activity) {
        getActivityStack().push(activity);
    }

    /**
     * 从堆栈的移除Activity
     *
     * @param activity 活动对象
     */
    public void pop(Activity activity) {
        if (activity != null) {
            getActivityStack().remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        // lastElement throws NoSuchElementException when the stack is empty, so this expects at
        // least one pushed activity.
        return getActivityStack().lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        // Has the same empty-stack precondition as getCurrentActivity; the removal keeps the stack
        // in step with the finished activity.
        Activity activity = getActivityStack().lastElement();
        if (activity != null) {
            activity.finish();
            getActivityStack().remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     *
     * @param cls 要结束的cls
     */
    public void finishActivity(Class<?> cls) {
        // Matches the exact class only, not subclasses; removing through the iterator avoids a
        // ConcurrentModificationException during the loop.
        Iterator<Activity> iterator = getActivityStack().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                if (activity != null) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        Stack<Activity> stack = getActivityStack();
        int size = stack.size();
        // Finishes by index up to the size taken before the loop, then empties the stack in one
        // step.
        for (int i = 0; i < size; i++) {
            if (stack.get(i) != null) {
                stack.get(i).finish();
            }
        }
        stack.clear();
    }

    public boolean hasForegroundActivies() {
        // Reads the static field directly, so getActivityStack must have created the stack before
        // this is called.
        return !AppContext.activityStack.empty();
    }


    /**
     * 用户退出登录
     */
    public void AppExitOld() {
        // Clears notification ids 0 to 3 and stops the location service, setting the stop flags
        // around the stop call.
        Context context = AppContext.getInstance();
        NotificationUtils.clearNotification(context, 0);
        NotificationUtils.clearNotification(context, 1);
        NotificationUtils.clearNotification(context, 2);
        NotificationUtils.clearNotification(context,3);

        AppContext.isStopLocation = true;
        Intent intent = new Intent(context, DingWeiService.class);
        context.stopService(intent);
        AppContext.isStopService = true;
    }

    /**
     * 退出应用程序
     */
    public void AppExit() {
        try {
            // Finishes each activity but leaves the stack itself unchanged; any thrown exception
            // goes to Tools.handle, and the test-mode cleanup still runs afterwards.
            for (Activity activity : getActivityStack()) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Tools.handle(e);
        }
        clearTestModel();
    }

    /**
     * 1.清除数据库账号 2.清除内存参数 3.清除内存缓存
     */
    public void clearTestModel() {
        // Does nothing outside test mode; otherwise it deletes the last saved login, then clears
        // the cache, the user, the runtime user cache, the contacts and the async client state.
        if (RunTimeManager.getInstance().isTestModel()) {
            LoginPresenter presenter = new LoginPresenter();
            System.out.println("帐号:" + presenter.getLastLogin().userName);
            presenter.delLogin(presenter.getLastLogin().userName);
            CacheManager.getInstance().clear();
            UserManager.getManager().clearUser();
            RunTimeManager.getInstance().clearUserCache();
            ContactsManager.getInstance().clearContactCache();
            AsyncClient.getInstance().clear(AppContext.getInstance());
        }
    }

    /**
     * 退出应用程序
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public void AppExit(Context context) {
        // Finishes and clears every tracked activity, restarts the package with the deprecated
        // call, then exits; any exception is dropped.
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception ignored) {
        }
    }
}
