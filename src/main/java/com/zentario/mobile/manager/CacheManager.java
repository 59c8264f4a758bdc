/*
 * Persists lists as JSON strings in preference files and reads them back as typed lists. Each
 * cache method turns a list into JSON with GsonUtil and commits it under one key, replacing
 * whatever was stored there; each get method reads that string with an empty-string default and
 * parses it with a TypeToken for the element type. Most entries live in the zentario_cache file,
 * while the newer schedule data goes to a separate schedule_service_data file. The single instance
 * holds the context returned by CApplication.getApp().
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.model.DataBean;
import com.zentario.mobile.util.PreferenceUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存数据管理
 */
public class CacheManager {

	/**
	 * Preference keys inside the zentario_cache file. The dynamic and schedule methods take their
	 * key from the caller instead.
	 */
	public interface IKey {
		// 存放登录用户的菜单
		String MENUS = "user.menus";
		// 登录用户设置的忽略菜单
		String MENUS_IGNORES = "user.menus.ignores";
		String DYNAMIC_FOLLOW = "dynamic.follow";
		String DYNAMIC_ME = "dynamic.me";
		String DYNAMIC_MARK = "dynamic.mark";
		// 同事的动态
		String DYNAMIC_company = "dynamic.company";
		String SCHEDULE_MONTH = "schedule.month";
		/** 事件类型 */
		String CHATTER_EVENTTYPES = "chatter.event.type";
	}

	private Context mContext;
	private static CacheManager instance;
	/**
	 * Name of the main preference file; it is passed as the file argument of PreferenceUtils, not
	 * as a key.
	 */
	private final String xml = "zentario_cache";
	// 新日程缓存通道
	private final String key_service = "schedule_service_data";

	private CacheManager(Context context) {
		mContext = context;
	}

	public static CacheManager getInstance() {
		// Created lazily on the first call, using the context from CApplication.getApp(); later
		// calls return the same object.
		if (instance == null) {
			instance = new CacheManager(CApplication.getApp());
		}
		return instance;
	}

	/**
	 * Empties only the zentario_cache file. Entries written to key_service survive this call.
	 */
	public void clear() {
		PreferenceUtils.clear(mContext, xml);
	}

	public void cacheMenu(List<MenuModel> list) {
		String json = GsonUtil.List2Json(list);
		PreferenceUtils.commitString(mContext, xml, IKey.MENUS, json);
	}

	/**
	 * 缓存被忽略的Menu
	 * 
	 * @param list
	 */
	public void cacheIgnoreMenu(List<MenuTabModel> list) {
		String json = GsonUtil.List2Json(list);
		PreferenceUtils.commitString(mContext, xml, IKey.MENUS_IGNORES, json);
	}

	public List<MenuTabModel> getIgnoreMenu() {
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
		// build MenuTabModel items rather than untyped maps.
		Type type = new TypeToken<List<MenuTabModel>>() {
		}.getType();
		String json = PreferenceUtils.getString(mContext, xml, IKey.MENUS_IGNORES, "");
		List<MenuTabModel> list = null;
		// If the stored text is not valid JSON for this type, the exception is swallowed and null
		// is returned; callers must handle null here, unlike getDynamic and the schedule readers,
		// which fall back to an empty list.
		try {
			list = GsonUtil.getList(json, type);
		} catch (JsonSyntaxException e) {
		}
		return list;
	}

	public List<MenuModel> getMenu() {
		Type type = new TypeToken<List<MenuModel>>() {
		}.getType();
		// Menus and ignored menus share one file but use separate keys, so caching one never
		// overwrites the other.
		String json = PreferenceUtils.getString(mContext, xml, IKey.MENUS, "");
		List<MenuModel> list = null;
		try {
			list = GsonUtil.getList(json, type);
		} catch (JsonSyntaxException e) {
		}
		return list;
	}

	/**
	 * The key is chosen by the caller and lands in the zentario_cache file, so clear() removes it.
	 */
	public void cacheDynamic(String key, List<DynamicModel> list) {
		String json = GsonUtil.List2Json(list);
		PreferenceUtils.commitString(mContext, xml, key, json);
	}
	// 本地缓存 存储 原本月数据相同存储
	public void cacheThisMonthSchedule(String key, List<ScheduleEntity> list) {
		// Stored in the main file under the caller's key, whereas cacheThisMonthScheduleNewData
		// writes to the separate schedule_service_data file.
		String json = GsonUtil.List2Json(list);
		PreferenceUtils.commitString(mContext, xml, key, json);
	}
//新数据注入缓存
	public void cacheThisMonthScheduleNewData(String key, List<DataBean> list) {
		String json = GsonUtil.List2Json(list);
		// key_service is the file name here and key is the entry, so the same key string can hold
		// different data in both files without collision.
		PreferenceUtils.commitString(mContext, key_service, key, json);
	}
//	缓存拿
	public List<ScheduleEntity> getThisMonthScheduleByCache(String key) {
       String json= PreferenceUtils.getString(mContext,xml,key,"");
		List<ScheduleEntity> result = null;

		Type type = new TypeToken<List<ScheduleEntity>>() {}.getType();

		try {
			// On success the result of json2List is returned as it is; only a JsonSyntaxException
			// is turned into an empty ArrayList.
			result = GsonUtil.json2List(json, type);
		} catch (JsonSyntaxException e) {result=new ArrayList<ScheduleEntity>();}
		return result;
	}
	//	缓存拿
	public List<DataBean> getThisMonthScheduleNewDataByCache(String key) {
		// Must be read with the same key passed to cacheThisMonthScheduleNewData;
		// getThisMonthScheduleByCache reads the main file and would not see this data.
		String json= PreferenceUtils.getString(mContext,key_service,key,"");
		List<DataBean> result = null;

		Type type = new TypeToken<List<DataBean>>() {}.getType();

		try {
			result = GsonUtil.json2List(json, type);
		} catch (JsonSyntaxException e) {result=new ArrayList<DataBean>();}
		return result;
	}

	public List<DynamicModel> getDynamic(String key) {
		// Pass the same key that was given to cacheDynamic.
		String json = PreferenceUtils.getString(mContext, xml, key, "");
		List<DynamicModel> result = null;

		Type type = new TypeToken<List<DynamicModel>>() {
		}.getType();

		try {
			result = GsonUtil.json2List(json, type);
		} catch (JsonSyntaxException e) {
			result=new ArrayList<DynamicModel>();}
		return result;
	}

	/**
	 * 缓存chatter事件类型
	 * 
	 * @param list
	 */
	public void cacheEventTypes(List<ChatterEventType> list) {
		String json = GsonUtil.List2Json(list);
		// Overwrites the whole stored list; event types cached earlier are not merged in.
		PreferenceUtils.commitString(mContext, xml, IKey.CHATTER_EVENTTYPES,
				json);
	}

	public List<ChatterEventType> getEventTypes() {
		String json = PreferenceUtils.getString(mContext, xml,
				IKey.CHATTER_EVENTTYPES, "");
		List<ChatterEventType> result = null;

		Type type = new TypeToken<List<ChatterEventType>>() {
		}.getType();

		try {
			result = GsonUtil.json2List(json, type);
		} catch (JsonSyntaxException e) {result=new ArrayList<ChatterEventType>();}
		return result;
	}
}
