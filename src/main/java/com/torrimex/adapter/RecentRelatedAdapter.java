/*
 * Shows related records as rows of names and turns a tap on a row into the result of
 * EventTaskBusinessActivity. A click reads the object name, id, prefix and other values through
 * that activity's static instance, so the instance must be set while this list is on screen. The
 * adapter then sets result code 11 on that activity and finishes it.
 */
package com.torrimex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.RecentRelatedBean;
import com.torrimex.view.activity.EventTaskBusinessActivity;

import java.util.List;

public class RecentRelatedAdapter extends BaseAdapter {

	public Activity context;
	public List<RecentRelatedBean.Data.GridValue> list;

	public RecentRelatedAdapter(Activity context, List<RecentRelatedBean.Data.GridValue> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows; getItem and getView index the list without this check.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		View customView = View.inflate(context, R.layout.custom_list_item, null);
		TextView mName	= (TextView) customView.findViewById(R.id.customName);
		mName.setText(list.get(i).name);
		LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.ll_item);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mId = list.get(i).id;
				// The returned name joins the activity's object name and the row name with a dash,
				// so "Task" and "Alpha" give "Task-Alpha".
				String mName = EventTaskBusinessActivity.instance.getObjName() + "-" + list.get(i).name;
				Intent data = new Intent();
				data.putExtra("mName", mName);
				data.putExtra("mId", mId);
				data.putExtra("objid", EventTaskBusinessActivity.instance.getObjid());
				data.putExtra("prefix", EventTaskBusinessActivity.instance.getPrefixs());
				data.putExtra("mMchengSmart", EventTaskBusinessActivity.instance.getMchengSmart());
				EventTaskBusinessActivity.instance.setResult(11, data);
				EventTaskBusinessActivity.instance.finish();
			}
		});
		return customView;
	}
}
