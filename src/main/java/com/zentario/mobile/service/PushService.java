/*
 * Passes the given custom field to a PushEngineImpl and returns its sendDNS result unchanged.
 */
package com.zentario.mobile.service;

import com.zentario.mobile.dao.PushEngine;
import com.zentario.mobile.dao.impl.PushEngineImpl;

public class PushService {
	private PushEngine dao = new PushEngineImpl();
	
	public String sendDNS(String customFiled){
		return dao.sendDNS(customFiled);
	}
}
