/*
 * Collects WebSyncDefaultProxy.MonitorParam entries in insertion order; addMonitorParam returns
 * this so that calls can be chained.
 */
package com.zentario.mobile.view.web;

import java.util.ArrayList;
import java.util.List;

public class MonitorBuild{

	private List<WebSyncDefaultProxy.MonitorParam> mSyncParamArray = new ArrayList<WebSyncDefaultProxy.MonitorParam>();
	public MonitorBuild addMonitorParam(WebSyncDefaultProxy.MonitorParam param) {
		mSyncParamArray.add(param);
		return this;
	}
}
