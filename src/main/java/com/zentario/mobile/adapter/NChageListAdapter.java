/*
 * Lists customers by name. The first occurrence of the search text in a name is coloured with
 * R.color.bg_b. Up to three extra lines, from value1, value2 and value3, are placed under the
 * name. The adapter keeps the caller's list by reference, so changes the caller makes show up on
 * the next refresh.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.QueryCustomListBean;

import java.util.List;

public class NChageListAdapter extends BaseAdapter {
	public Context context;
	public List<QueryCustomListBean.CustomData.Custom> mList;
	public String search;
	List<QueryCustomListBean.CustomData.CustomHeader> listhead;

	
	public NChageListAdapter(List<QueryCustomListBean.CustomData.Custom> list, Context context, String search,
			List<QueryCustomListBean.CustomData.CustomHeader> listhead) {
		this.mList = list;
		this.context = context;
		this.search = search;
		this.listhead = listhead;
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
			viewHolder.customName2 = (TextView) convertView.findViewById(R.id.customName2);
			viewHolder.customLayout = (LinearLayout) convertView.findViewById(R.id.customLayout);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ForegroundColorSpan blue = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_b));
		// 将搜索关键字设为蓝色
		SpannableStringBuilder spannable = new SpannableStringBuilder(mList.get(position).name.toString());
		int start = mList.get(position).name.toString().indexOf(search);// 根据传入的切入字符
		if (start != -1)
			spannable.setSpan(blue, start, start + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// A matched name is shown untrimmed, so the span offsets, taken from the untrimmed text,
		// still line up.
		if (start != -1) {
			viewHolder.customName.setText(spannable);
		} else {
			viewHolder.customName.setText(mList.get(position).name.toString().trim());
		}
		viewHolder.customName2.setVisibility(View.GONE);
		QueryCustomListBean.CustomData.Custom custom = mList.get(position);
		// A recycled row still holds the value lines from its last bind, so they are removed
		// before new ones are added.
		viewHolder.customLayout.removeAllViews();
		View view = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
		TextView tv = (TextView) view.findViewById(R.id.tvname);
		// A value is skipped when it is empty or is the literal text "null", so a row can show
		// zero to three extra lines.
		if (!TextUtils.isEmpty(custom.value1) && !"null".equals(custom.value1)) {
			tv.setText(custom.value1);
			viewHolder.customLayout.addView(view);
		}

		View view2 = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
		TextView tv2 = (TextView) view2.findViewById(R.id.tvname);
		if (!TextUtils.isEmpty(custom.value2) && !"null".equals(custom.value2)) {
			tv2.setText(custom.value2);
			viewHolder.customLayout.addView(view2);
		}

		View view3 = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
		TextView tv3 = (TextView) view3.findViewById(R.id.tvname);
		if (!TextUtils.isEmpty(custom.value3) && !"null".equals(custom.value3)) {
			tv3.setText(custom.value3);
			viewHolder.customLayout.addView(view3);
		}

		return convertView;
	}

	public class ViewHolder {
		TextView customName;
		TextView customName2;
		LinearLayout customLayout;
	}

}
