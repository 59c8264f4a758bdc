/*
 * Base for background tasks whose params, progress and result are all Integer. Its only shared
 * behavior is showing the loading view before the work starts.
 */
package com.zentario.mobile.util;

import android.os.AsyncTask;
import android.view.View;

import com.zentario.mobile.weight.LoadingView;

/**
 * 带加载视图的后台任务：开始时显示 loadingView，结束时由子类决定如何收起
 */
public abstract class AsyncTaskBase extends AsyncTask<Integer, Integer, Integer> {

    protected final LoadingView mLoadingView;

    public AsyncTaskBase(LoadingView loadingView) {
        this.mLoadingView = loadingView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A null loading view is allowed and is simply skipped.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }
}
