/*
 * Saves lists and maps as Gson JSON strings under tag keys in a private SharedPreferences file,
 * and reads lists back as MenuTabModel items. The constructor opens the file and keeps one editor
 * that every write and delete() commits through synchronously.
 */
package com.torrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentario.cloudframe.model.MenuTabModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListDataSave {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;


	public ListDataSave(Context mContext, String preferenceName) {
		preferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public <T> void setDataList(String tag, List<T> datalist) {

		// For null or empty input, an existing key is overwritten with the marker "1"; an absent
		// key stays absent.
		if (null == datalist || datalist.size() <= 0)
			{
				String strJson = preferences.getString(tag, null);
				if (strJson != null){
					editor.putString(tag, "1");
					editor.commit();
				}
			}
		else {
			Gson gson = new Gson();
			String strJson = gson.toJson(datalist);
			editor.putString(tag, strJson);
			editor.commit();
		}

	}



	public <T, V> void setDataMap(String tag, Map<T, V> datamap) {

		if (null == datamap || datamap.size() <= 0)
		{
			String strJson = preferences.getString(tag, null);
			if (strJson != null){
				editor.putString(tag, "1");
				editor.commit();
			}
		}
		else {
			Gson gson = new Gson();
			String strJson = gson.toJson(datamap);
			editor.putString(tag, strJson);
			editor.commit();
		}

	}
	
	public List<MenuTabModel> getDataList(String tag){
		List<MenuTabModel> datalist=new ArrayList<MenuTabModel>();
		String strJson = preferences.getString(tag, null);
		if (null == strJson) {
			return datalist;
		}
		try {
			Gson gson = new Gson();
			// A value that fails to parse, such as the "1" marker, throws here, and the empty list
			// created above is returned.
			datalist = gson.fromJson(strJson,
				 new TypeToken<List<MenuTabModel>>() {
                }.getType());
		} catch (Exception e) {

		}
		
		return datalist;
		
	}
	
	// 删除
	public void delete() {

		// Clears every key in the file, not just the ones this class wrote.
		editor.clear();
		editor.commit();
	}

}
