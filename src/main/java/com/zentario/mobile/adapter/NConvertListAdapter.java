/*
 * Lists customers by the trimmed name of each item in the a_convert_list_item layout, recycling
 * rows through a ViewHolder. The list is kept by reference. The search text is stored, but getView
 * sets plain text with no highlighting.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.QueryCustomListBean;

import java.util.List;

public class NConvertListAdapter extends BaseAdapter {
	public Context context;
	public List<QueryCustomListBean.CustomData.Custom> mList;
	public String search;

	/**
	 * The list is not copied; later changes by the caller appear after the adapter is notified.
	 */
	public NConvertListAdapter(List<QueryCustomListBean.CustomData.Custom> list, Context context, String search) {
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

		ForegroundColorSpan blue = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_b));
		SpannableStringBuilder spannable = new SpannableStringBuilder(mList.get(position).name.toString());

		// Each item's name must be non-null, and surrounding whitespace is dropped before display.
		viewHolder.customName.setText(mList.get(position).name.toString().trim());

		return convertView;
	}

	public class ViewHolder {
		TextView customName;
	}

}
