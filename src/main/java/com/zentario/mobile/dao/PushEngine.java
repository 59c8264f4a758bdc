/*
 * Registers and cancels push through a PushRegisterParam and reports through EventList events,
 * while sendDNS returns its String result directly.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.PushRegisterParam;

public interface PushEngine {
	public void registerPush(final PushRegisterParam pushRegisterParam, final EventList.PushRegisterEvent requestListener);
	public void cancelDSN(final PushRegisterParam pushRegisterParam, final EventList.PushCancleEvent requestListener);
	public String sendDNS(String content);
}
