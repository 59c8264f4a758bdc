/*
 * Watches the URLs a WebView passes through and, following registered MonitorParam rules,
 * broadcasts a sync request and can close the host activity. Each rule has enter keys and trigger
 * keys, each matched as substrings at one of three moments: page start, URL override or page
 * finish. An enter match stores the rule as currentMonitorParam and calls the onEnterMonitor hook.
 * Only after that can a trigger match call onTriggerMonitor, which by default broadcasts, stops
 * loading and may finish the Activity.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.view.base.BaseWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SyncWebFragment extends BaseWebViewFragment {

    /**
     * 立即跳转
     */
    protected static final int STEP_START = 1;
    /**
     * 在shouldOverrideUrlLoading中拦截跳转
     */
    protected static final int STEP_OVERRIDEURL = 2;
    /**
     * 跳转完成后
     */
    protected static final int STEP_FINISH = 3;


    /**
     * Rules added through addMonitorParam; null entries are skipped while matching.
     */
    private List<MonitorParam> mSyncParamArray = new ArrayList<>();


    /**
     * Set by the last rule whose enter key matched and never cleared; trigger checks stay off
     * until it is set.
     */
    private MonitorParam currentMonitorParam;

    @Override
    public WebViewClient getWebViewClient() {
        return new SyncWebClient();
    }


    private class SyncWebClient extends BaseWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // In each callback the enter check runs before the trigger check, so a URL that
            // matches both at the same step can set currentMonitorParam and fire the trigger in
            // one pass.
            if (hasEnterMonitor(url, STEP_START)) {
                onEnterMonitor(view, url);
            }

            if (hasEnterTrigger(url, STEP_START)) {
                onTriggerMonitor(view, url);
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (hasEnterMonitor(url, STEP_FINISH)) {
                onEnterMonitor(view, url);
            }

            if (hasEnterTrigger(url, STEP_FINISH)) {
                onTriggerMonitor(view, url);
            }

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.d("webview", "跳转url:" + url);

            if (hasEnterMonitor(url, STEP_OVERRIDEURL)) {
                onEnterMonitor(view, url);
            }

            // Returning true only when a trigger fires stops the WebView from following that URL;
            // otherwise it navigates normally.
            boolean trigger = false;
            if (hasEnterTrigger(url, STEP_OVERRIDEURL)) {
                onTriggerMonitor(view, url);
                trigger = true;
            }
            return trigger;
        }

    }


    /**
     * Scans every rule for this step. The inner break ends only that rule's key loop, so if rules
     * A then B both match, B becomes currentMonitorParam.
     */
    private boolean hasEnterMonitor(String url, int step) {
        boolean monitor = false;
        if (!hasParamArray()) return monitor;

        for (MonitorParam param : mSyncParamArray) {
            if (param == null || param.enterMonitorKey == null || param.enterMonitorStep != step)
                continue;
            for (String key : param.enterMonitorKey) {
                if (StringUtils.contains(url, key)) {
                    monitor = true;
                    currentMonitorParam = param;
                    break;
                }
            }
        }
        return monitor;
    }


    /**
     * Works only after some enter match at any step. The trigger key may come from any rule for
     * this step, not only currentMonitorParam, but close is still read from currentMonitorParam.
     */
    private boolean hasEnterTrigger(String url, int step) {
        boolean monitor = false;
        if (!hasParamArray()) return monitor;
        if (!hasMonitor()) return monitor;



        for (MonitorParam param : mSyncParamArray) {
            if (param == null || param.triggerMonitorKey == null || param.triggerMonitorStep != step)
                continue;
            for (String key : param.triggerMonitorKey) {
                if (StringUtils.contains(url, key)) {
                    monitor = true;
                    break;
                }
            }
        }
        return monitor;
    }

    private boolean hasParamArray() {
        return mSyncParamArray != null && !ListUtils.isEmpty(mSyncParamArray);
    }

    private boolean hasMonitor() {
        return currentMonitorParam != null;
    }

    public void addMonitorParam(MonitorParam param) {
        mSyncParamArray.add(param);
    }

    /**
     * Empty hook, called whenever an enter key matches; subclasses can override it.
     */
    public void onEnterMonitor(WebView view, String url) {

    }

    /**
     * 发送广播,开始同步,子类需要复写该方法实现自己的逻辑
     */
    public void onTriggerMonitor(WebView view, String url) {
        sendBoardReceiver(view, url);
    }

    /**
     * currentMonitorParam is set here because triggers require hasMonitor(). The broadcast has no
     * extras and loading stops. When close is set, the hosting context is finished if it is an
     * Activity, and any failure of that cast is swallowed.
     */
    private void sendBoardReceiver(WebView view, String url) {
        Intent intent = new Intent("com.zentario.mobile.syncWeb");
        view.getContext().sendBroadcast(intent);
        view.stopLoading();
        if (currentMonitorParam.close) {
            try {
                ((Activity) view.getContext()).finish();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Factory for a WebSyncDefaultProxy.
     */
    public static WebSyncDefaultProxy creatDefaultProxy(){
        return new WebSyncDefaultProxy("");
    }

    /**
     * One rule: enterMonitorKey substrings arm the monitor at enterMonitorStep, and
     * triggerMonitorKey substrings fire the broadcast at triggerMonitorStep, each step being one
     * of the STEP_ constants.
     */
    public static class MonitorParam {
        /**
         * In the argument order, close comes before triggerMonitorStep.
         */
        public MonitorParam(String[] enterMonitorKey, int enterMonitorStep, String[] triggerMonitorKey, boolean close, int triggerMonitorStep) {
            this.enterMonitorKey = enterMonitorKey;
            this.enterMonitorStep = enterMonitorStep;
            this.triggerMonitorKey = triggerMonitorKey;
            this.close = close;
            this.triggerMonitorStep = triggerMonitorStep;
        }

        public String[] enterMonitorKey;
        public int enterMonitorStep;
        public String[] triggerMonitorKey;
        public boolean close;
        public int triggerMonitorStep;
    }
}
