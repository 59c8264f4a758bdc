/*
 * Lists person records by trimmed name in the a_convert_list_item layout, recycling rows through a
 * ViewHolder. The list is kept by reference, and the search text is stored but not applied.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.QueryPersonCustomListBean;

import java.util.List;

public class NQueryListAdapter extends BaseAdapter {
	public Context context;
	public List<QueryPersonCustomListBean.Custom> mList;
	public String search;

	public NQueryListAdapter(List<QueryPersonCustomListBean.Custom> list, Context context, String search) {
		this.mList = list;
		this.context = context;
		this.search = search;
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
			convertView = View.inflate(context, R.layout.a_convert_list_item, null);
			viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A null name is not trimmed; the row's text is cleared instead.
		if (!ListUtils.isEmpty(mList)) {
			if (mList.get(position).name != null)
				viewHolder.customName.setText(mList.get(position).name.trim());
			else
				viewHolder.customName.setText("");
		}

		return convertView;
	}

	public class ViewHolder {
		TextView customName;
	}

}
