/*
 * Watches a WebView's page-start, page-finish and url-override events for url substrings set in
 * MonitorParam entries, and acts in two stages. A url that contains one of a param's enter keys at
 * that param's enter step makes that param the current monitor. Only after that can a url that
 * contains any param's trigger key at the matching step fire onTriggerMonitor. The trigger stops
 * loading, may send a broadcast with the action given to the constructor, and may finish the
 * hosting Activity. Each event handler checks enter before trigger, so one url can do both in a
 * single call.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 监控 WebView 的加载过程：url 命中监控关键字时进入监控，
 * 命中触发关键字时发送广播，并可关闭当前页面。
 */
public class WebSyncDefaultProxy implements ISyncInterface, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Step codes tell at which WebView event a key is tested; the matchers compare a param's step
     * with the handler's step using ==.
     */
    public static final int STEP_START = 1;
    public static final int STEP_OVERRIDEURL = 2;
    public static final int STEP_FINISH = 3;
    /**
     * Scanned in insertion order; both matchers skip null entries.
     */
    private List<MonitorParam> mSyncParamArray = new ArrayList<MonitorParam>();
    /**
     * Set only by hasEnterMonitor and never cleared in this class, so once it is set no further
     * enter matching happens and trigger matching stays active.
     */
    private MonitorParam currentMonitorParam;
    /**
     * Intent action for the trigger broadcast; it must be non-empty whenever the current param
     * asks for a callback, or the trigger throws.
     */
    private String bordcastAction;

    public WebSyncDefaultProxy(String intentAction) {
        super();
        this.bordcastAction = intentAction;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        if (hasEnterMonitor(url, WebSyncDefaultProxy.STEP_START)) {
            onEnterMonitor(view, url);
        }
        if (hasEnterTrigger(url, WebSyncDefaultProxy.STEP_START)) {
            onTriggerMonitor(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (hasEnterMonitor(url, WebSyncDefaultProxy.STEP_FINISH)) {
            onEnterMonitor(view, url);
        }
        if (hasEnterTrigger(url, WebSyncDefaultProxy.STEP_FINISH)) {
            onTriggerMonitor(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (hasEnterMonitor(url, WebSyncDefaultProxy.STEP_OVERRIDEURL)) {
            onEnterMonitor(view, url);
        }
        if (hasEnterTrigger(url, WebSyncDefaultProxy.STEP_OVERRIDEURL)) {
            onTriggerMonitor(view, url);
            // Returning true tells the WebView the app handled this navigation, so a triggering
            // url is not loaded; on false the WebView loads it itself.
            return true;
        }
        return false;
    }

    private boolean hasEnterMonitor(String url, int step) {
        if (hasMonitor()) {
            return false;
        }
        boolean isEnterMonitor = false;
        if (!hasParamArray()) {
            return false;
        }
        // The break only leaves the inner key loop, so scanning goes on and the last matching
        // param in the list becomes the current monitor.
        for (MonitorParam monitorParam : mSyncParamArray) {
            if (monitorParam != null
                    && monitorParam.enterMonitorKey != null
                    && monitorParam.enterMonitorStep == step) {
                for (String key : monitorParam.enterMonitorKey) {
                    if (StringUtils.contains(url, key)) {
                        // 进入监控
                        currentMonitorParam = monitorParam;
                        isEnterMonitor = true;
                        break;
                    }
                }
            }
        }
        return isEnterMonitor;
    }

    private boolean hasEnterTrigger(String url, int step) {
        // Needs an active monitor, but then tests the trigger keys of every param with the
        // matching step, not only those of currentMonitorParam.
        if (!hasParamArray() || !hasMonitor()) {
            return false;
        }
        boolean isTrigger = false;
        for (MonitorParam param : mSyncParamArray) {
            if (param != null && param.triggerMonitorKey != null && param.triggerMonitorStep == step) {
                for (String key : param.triggerMonitorKey) {
                    if (StringUtils.contains(url, key)) {
                        isTrigger = true;
                        break;
                    }
                }
            }
        }
        return isTrigger;
    }

    private boolean hasParamArray() {
        return (mSyncParamArray != null && !ListUtils.isEmpty(mSyncParamArray));
    }

    private boolean hasMonitor() {
        return currentMonitorParam != null;
    }

    public WebSyncDefaultProxy addMonitorParam(MonitorParam param) {
        mSyncParamArray.add(param);
        return this;
    }

    //当点击了主页的时候
    public WebSyncDefaultProxy addHomeMonitor() {
        // Enter and trigger keys are both the wap home url at the override step, so the first
        // navigation to home enters and triggers in the same shouldOverrideUrlLoading call; close
        // is true, so the Activity finishes.
        MonitorParam m = new MonitorParam(new String[]{UrlManager.getManager().getWapHome()},
                WebSyncDefaultProxy.STEP_OVERRIDEURL,// 当跳转的时候，并且到了说定页面
                new String[]{UrlManager.getManager().getWapHome()},
                true,
                WebSyncDefaultProxy.STEP_OVERRIDEURL);
        mSyncParamArray.add(m);
        // Disables the broadcast for this param; setting it after add still works because the list
        // holds the same object.
        m.isCallBack = false;
        return this;
    }

    @Override
    public void onEnterMonitor(WebView view, String url) {
        LogUtils.d("webview", "进入监控。。。" + url);
    }

    private void sendBoardReceiver(WebView view, String url) {
        // 如果需要回掉
        if (currentMonitorParam != null && currentMonitorParam.isCallBack) {
            // A callback with no action is treated as a setup error, and the
            // IllegalArgumentException propagates out of the WebView callback that triggered it.
            if (TextUtils.isEmpty(bordcastAction)) {
                throw new IllegalArgumentException("请设置正确的广播。。");

            } else {
                LogUtils.d("webview", "发送广播。。。" + bordcastAction);
                Intent successIntent = new Intent(bordcastAction);
                view.getContext().sendBroadcast(successIntent);
            }
        }
        // Loading stops whether or not a broadcast was sent.
        view.stopLoading();
        if (currentMonitorParam.close) {
            // If the view's context is not an Activity, the cast throws and the exception is
            // ignored, so the page just stays open.
            try {
                ((Activity) view.getContext()).finish();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onTriggerMonitor(WebView view, String url) {
        LogUtils.d("webview", "进入触发。。。" + url);
        sendBoardReceiver(view, url);

    }

    public static WebSyncDefaultProxy creatDefaultProxy(String intentAction) {
        WebSyncDefaultProxy defaultProxy = new WebSyncDefaultProxy(intentAction);

        return defaultProxy;
    }

    public static class MonitorParam implements Serializable {

        private static final long serialVersionUID = 1L;
        public String[] enterMonitorKey;
        public int enterMonitorStep;
        public String[] triggerMonitorKey;
        public boolean close;
        /**
         * Defaults to true, so params built with the constructor broadcast on trigger unless this
         * is cleared.
         */
        public boolean isCallBack = true;
        public int triggerMonitorStep;

        public MonitorParam(String[] enterMonitorKey, int enterMonitorStep,
                            String[] triggerMonitorKey, boolean close,
                            int triggerMonitorStep) {
            super();
            this.enterMonitorKey = enterMonitorKey;
            this.enterMonitorStep = enterMonitorStep;
            this.triggerMonitorKey = triggerMonitorKey;
            this.close = close;
            this.triggerMonitorStep = triggerMonitorStep;
        }

    }

}
