/*
 * Pauses or resumes push delivery from three providers together: Umeng through PushAgent, Xiaomi
 * through MiPushClient and Heytap through HeytapPushManager. stopPushWork and resumePushWork
 * mirror each other, calling the providers in the same order with the context from AppContext.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.mobile.AppContext;
import com.heytap.msp.push.HeytapPushManager;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class ZentaRioPushManager {

	public interface IKey {
		String PUSH = "push";
		String PUSH_USERID = "push.userId";
		String PUSH_CHANNELD = "push.channelId";
		String PUSH_APPID = "push.appid";
		String PUSH_REQUESTID = "push.requestId";

		// 推送类型
		String DYNAMIC_TYPE = "dynamic.type";
		/** 事件类型 */
		String CHATTER_EVENTTYPES = "chatter.event.type";

	}

	private static ZentaRioPushManager instance;
	private Context context;

	public static synchronized ZentaRioPushManager getInstance() {
		if (instance == null) {
			instance = new ZentaRioPushManager(AppContext.getInstance());
		}
		return instance;
	}

	private ZentaRioPushManager(Context context) {
		this.context = context;
	}

	public void stopPushWork() {
		// The callback bodies are empty, so a failed disable is not reported and the other two
		// providers are still paused.
		PushAgent.getInstance(context).disable(new IUmengCallback() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(String code, String desc) {
			}
		});
		MiPushClient.pausePush(context, null);
		HeytapPushManager.pausePush();
	}

	public void resumePushWork() {
		// 推送启动
		PushAgent.getInstance(context).enable(new IUmengCallback() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(String code, String desc) {
			}
		});

		// Null is passed as the category argument for Xiaomi, both here and when pausing.
		MiPushClient.resumePush(context, null);
		HeytapPushManager.resumePush();
	}

}
