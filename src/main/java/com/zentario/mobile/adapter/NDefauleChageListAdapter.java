/*
 * Shows each customer's name in the custom_list_item layout, one row per list element, recycling
 * rows through a ViewHolder. The list is held by reference and has no search highlighting.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CustomListBean;

import java.util.List;

public class NDefauleChageListAdapter extends BaseAdapter {
	public Context context;
	public List<CustomListBean.CustomData.Custom> mList;

	public NDefauleChageListAdapter(List<CustomListBean.CustomData.Custom> list, Context context) {
		this.mList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Evaluates to the list size in both branches; the list must be non-null.
		return mList.size() == 0 ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.custom_list_item, null);
			viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The name is shown as is, without trimming, so leading or trailing spaces stay visible.
		viewHolder.customName.setText(mList.get(position).name.toString());

		return convertView;
	}

	public class ViewHolder {
		TextView customName;
	}

}
