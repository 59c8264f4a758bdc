/*
 * Contract a wheel uses to read its item count, item views and an empty-item view from its data,
 * and to register observers of data changes.
 */
package com.torrimex.view.datedialog.TaskDate.Adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

	/**
	 * 获取要显示条目的数量
	 */
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
