/*
 * Loads a user's schedule list between start and end strings, and single entries by id, through
 * ScheduleEventList events, while completeOneTask reports through a plain RequestListener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.ScheduleEventList;

public interface ScheduleEngine {

	void getScheduleList(String userId, String start, String end,final ScheduleEventList.ScheduleListEvent orderEvent);

	void getScheduleInfo(String id, final ScheduleEventList.ScheduleInfoEvent requestListener);

	void completeOneTask(String id, RequestListener requestListener);
}
