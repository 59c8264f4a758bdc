/*
 * Shows each JSON record of list as one row: a select image reflecting the record's isChecked
 * flag, plus a stack of text lines with one line per field descriptor in listBeans. getView reuses
 * the row view and its ViewHolder but clears and rebuilds the field lines on every bind. As a
 * result, a field list swapped in through setFiledList appears on every row bound after the swap.
 * Taps on the select area or on the image both go to the MyClickListener, with the row position
 * stored as the tapped view's tag.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.HighSeasPermissionBean;

import java.util.List;

/**
 * 公海池 已分配 adpater
 */

public class HighSeasPoolAllocatedAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private JSONArray list;
	private MyClickListener mListener;
	List<HighSeasPermissionBean.DataBean.FieldListBean> listBeans;
	/**
	 * Field types, compared case-insensitively in isTypeC, whose display value is read from the
	 * record under the field name with "ccname" appended.
	 */
	private final String[] types = {"Y", "M", "R", "MR", "FL"};

	public HighSeasPoolAllocatedAdapter(Context context,
										JSONArray list,
										List<HighSeasPermissionBean.DataBean.FieldListBean> listBeans,
										MyClickListener listener) {
		this.context = context;
		this.list = list;
		this.listBeans = listBeans;
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_high_seas_pool, parent, false);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
			holder.llSelect = (LinearLayout) convertView.findViewById(R.id.llSelect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The value is unboxed into a primitive, so each record needs an isChecked value for its
		// row to bind.
		boolean isChecked = list.getJSONObject(position).getBoolean("isChecked");
		if (isChecked) {
			holder.imgSelect.setImageResource(R.drawable.ic_square_blue);
		} else {
			holder.imgSelect.setImageResource(R.drawable.ic_square_gray);
		}

		// 先移除所有字段 重新添加
		holder.llContent.removeAllViews();
		// The first descriptor gives the bold title line; each later one gives a gray "label:"
		// followed by its value.
		for (int i = 0; i < listBeans.size(); i++) {
			View v = LayoutInflater.from(context).inflate(R.layout.item_textview, null);
			TextView tv = (TextView) v.findViewById(R.id.tvName);
			String labelName = listBeans.get(i).getNameLabel();
			String name = listBeans.get(i).getSchemefieldName();
			// For example, a field named owner of type "MR" is read from the key ownerccname; a
			// null title below is shown as empty text.
			if (isTypeC(listBeans.get(i).getSchemefield_type()))
				name += "ccname";
			if (i == 0) {//第一个是Name 单独设置
				tv.setTypeface(Typeface.DEFAULT_BOLD);
				String title = list.getJSONObject(position).getString(name);
				tv.setText(Html.fromHtml("<font color = '#333333'>" + (title == null ? "" : title)));
			} else {
				String nameStr = "";
				// A missing or empty value leaves the line with only its label; the strings "true"
				// and "false" are shown as 是 and 否.
				if (!TextUtils.isEmpty(list.getJSONObject(position).getString(name))) {
					nameStr = list.getJSONObject(position).getString(name);
					if (nameStr.equals("true")) {
						nameStr = "是";
					} else if (nameStr.equals("false")) {
						nameStr = "否";
					}
				}
				tv.setText(Html.fromHtml("<font color='#999999'>" + labelName + ":</font>" + "<font color = '#333333'>" + nameStr));
			}
			holder.llContent.addView(v);
		}

		holder.llSelect.setOnClickListener(this);
		// Tags are reset on each bind because a recycled view still carries the position of the
		// row it showed before.
		holder.llSelect.setTag(position);

		holder.imgSelect.setOnClickListener(this);
		holder.imgSelect.setTag(position);

		return convertView;
	}

	public void setFiledList(List<HighSeasPermissionBean.DataBean.FieldListBean> listBeans) {
		this.listBeans = listBeans;
	}

	@Override
	public void onClick(View v) {
		mListener.click(v);
	}

	class ViewHolder {
		LinearLayout llContent;
		ImageView imgSelect;
		private LinearLayout llSelect;
	}

	public interface MyClickListener {
		void click(View v);
	}

	private boolean isTypeC(String type) {
		for (String s : types) {
			if (StringUtils.equalsIgnoreCase(s, type)) {
				return true;
			}
		}
		return false;
	}
}
