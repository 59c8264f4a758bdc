/*
 * Sends a location as JSON, or an event task to a named service, with the outcome reported through
 * a RequestListener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.entity.EventTaskEntity;

public interface Att {

	void sendDingwei(String json, RequestListener listener);

	void sendEvent(String serviceName, EventTaskEntity task, RequestListener listener);
}
