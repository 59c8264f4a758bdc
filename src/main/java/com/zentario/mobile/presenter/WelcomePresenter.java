/*
 * Asks the user engine for the app URL of a domain name, handing it a new ServerUrlEvent.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;

/**
 * @描述:  欢迎页 Activity Presenter
 */
public class WelcomePresenter extends BasePresenter{

	private final UserEngine mService;

	public WelcomePresenter(){
		mService = new UserEngineImpl();
	}

	public void getAppUrl(String domainName) {
		EventList.ServerUrlEvent event = new EventList.ServerUrlEvent();
		mService.getAppUrl_w(domainName, event);
	}
}
