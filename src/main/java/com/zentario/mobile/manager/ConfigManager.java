/*
 * Stores per-user settings for location and push in a preference file whose name ends with the
 * current user's id, through get and set pairs that each write or read one IKey entry. Getters
 * supply defaults when nothing is stored: location off, a one-hour interval, and push, sound and
 * vibration on.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.util.PreferenceUtils;

/**
 * 配置管理器
 */
public class ConfigManager {

	public interface IKey {
		/** 使用位置服务 */
		String LOCATION_ISLOCATION = "location.islocation";

		/** 定位时间间隔（毫秒） */
		String LOCATION_TIME = "location.time";
		
		/**是否允许推送**/
		String PUSH_ISPUSH = "push.ispush";
		
		/**允许推送的声音**/
		String PUSH_SOUND = "push.sound";
		
		/**允许推送的震动**/
		String PUSH_VIBRATE = "push.vibrate";
	}

	private final String XML;

	private static ConfigManager instance;
	private Context mContext;

	private ConfigManager(Context context) {
		mContext = context;
		// The name is fixed once, when the singleton is first built, from the user UserManager
		// holds at that moment; getUser() is dereferenced, so a user must already be present.
		XML = "zentario_config_"+UserManager.getManager().getUser().userId;
	}

	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager(CApplication.getApp());
		}
		return instance;
	}

	public void setlocation(boolean value) {
		PreferenceUtils.commitBoolean(mContext, XML,
				IKey.LOCATION_ISLOCATION, value);
	}

	public boolean isAllowLocation() {
		return PreferenceUtils.getBoolean(mContext, XML,
				IKey.LOCATION_ISLOCATION, false);
	}

	public void setLocationTime(int value) {
		PreferenceUtils.commitInt(mContext, XML, IKey.LOCATION_TIME, value);
	}

	public int getLocationTime() {
		// 60 * 60 * 1000 = 3,600,000 ms, so an unset interval reads as one hour.
		return PreferenceUtils.getInt(mContext, XML, IKey.LOCATION_TIME,
				60 * 60 * 1000);
	}

	public void setPush(boolean value) {
		PreferenceUtils.commitBoolean(mContext, XML, IKey.PUSH_ISPUSH, value);
	}
	
	
	public boolean isAllowPush() {
		return PreferenceUtils.getBoolean(mContext,XML,IKey.PUSH_ISPUSH, true);
	}
	
	public void setAllowPushSound(boolean value) {
		PreferenceUtils.commitBoolean(mContext, XML, IKey.PUSH_SOUND, value);
	}
	
	public boolean isAllowPushSound() {
		return PreferenceUtils.getBoolean(mContext, XML, IKey.PUSH_SOUND, true);
	}
	
	public void setAllowPushVibrate(boolean value) {
		PreferenceUtils.commitBoolean(mContext, XML, IKey.PUSH_VIBRATE, value);
	}
	
	public boolean isAllowPushVibrate() {
		return PreferenceUtils.getBoolean(mContext, XML, IKey.PUSH_VIBRATE, true);
	}
}
