/*
 * Callbacks for a WebView client: page start and finish, URL override decisions, and entering or
 * triggering a monitored URL, each taking the view and the URL.
 */
package com.zentario.mobile.view.web;

import android.webkit.WebView;

public interface ISyncInterface {
	/**
	 * 进入监听类型
	 */
	void onEnterMonitor(WebView view, String url);

	/**
	 * 加载被监听的Url类型
	 */
	public void onTriggerMonitor(WebView view, String url);

	/**
	 * 重载url
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url);

	public void onPageStarted(WebView view, String url);

	public void onPageFinished(WebView view, String url);
}
