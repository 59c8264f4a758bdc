/*
 * Static wrapper around the default greenrobot EventBus instance, so callers post, register and
 * unregister without fetching it.
 */
package com.zentario.cloudframe.bus;

import de.greenrobot.event.EventBus;

/**
 * FileName: EventEngine.java
 */
public class EventEngine {

	public static void post(Object obj) {
		EventBus.getDefault().post(obj);
	}

	public static void register(Object obj) {
		// Null and already registered objects are skipped, since EventBus throws on a second
		// registration; uregister does no such check.
		if (obj != null && !isRegisted(obj)) {
			EventBus.getDefault().register(obj);
		}

	}

	public static void uregister(Object obj) {
		EventBus.getDefault().unregister(obj);

	}

	public static void cancel(Object obj) {
		EventBus.getDefault().cancelEventDelivery(obj);
	}

	public static boolean isRegisted(Object obj) {
		return EventBus.getDefault().isRegistered(obj);
	}

}
