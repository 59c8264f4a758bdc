/*
 * Lists clients by name and phone. A tap hands the chosen client back to
 * ClientListActivity.instance as a result with code 11 and finishes that activity. The adapter
 * keeps its own list: the constructor copies the given items, changeData replaces them and addData
 * appends to them, and each change notifies the list.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.litesuits.android.log.Log;
import com.torrimex.model.NconvertClient;
import com.torrimex.view.activity.beautMore.ClientListActivity;

import java.util.ArrayList;
import java.util.List;

public class NconvertClientAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Created here so the constructor can addAll into it; the caller's list is copied, so later
	 * additions to or removals from it are not seen.
	 */
	public List<NconvertClient.Custom> mList = new ArrayList<NconvertClient.Custom>();
	public String search;

	public NconvertClientAdapter(List<NconvertClient.Custom> alist, Context context, String search) {
		mList.addAll(alist);
		this.context = context;
		this.search = search;
	}

	public void changeData(List<NconvertClient.Custom> newData){//改变数据用
		if (mList != null){
			mList.clear();
		}
		// Observers are told once after the clear and again after the new items are added.
		notifyDataSetChanged();
		mList.addAll(newData);
		Log.d("isnull","is:"+(mList==null)+"::"+newData.toString()+"::"+(newData!=null)+"");
		notifyDataSetChanged();
	}

	public void addData(List<NconvertClient.Custom> newData){//增加数据用
		if (mList == null ) {
			mList = new ArrayList<>();
		}
		mList.addAll(newData);
		notifyDataSetChanged();
		Log.d("istrue","过来了");
	}
	@Override
	public int getCount() {
		return mList.size()==0?0:mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.aclient_list_item, null);
			viewHolder.customName=(TextView) convertView
					.findViewById(R.id.customName);
			viewHolder.customPhone=(TextView) convertView
					.findViewById(R.id.customPhone);
			viewHolder.LinearLayout=(LinearLayout) convertView
					.findViewById(R.id.ll_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind so it captures this call's position; it replaces
		// whatever listener the recycled row carried.
		viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String sName = mList.get(position).name;
				String mIds = mList.get(position).id;
				// The extras keys do not follow the field names: createdate travels as "kehu_name"
				// and phone as "kehu_id".
				String kehu_name = mList.get(position).createdate;
				String kehu_id = mList.get(position).phone;
				Intent intent = new Intent();
				intent.putExtra("mName", sName);
				intent.putExtra("mId", mIds);
				intent.putExtra("kehu_name", kehu_name);
				intent.putExtra("kehu_id", kehu_id);
				ClientListActivity.instance.setResult(11, intent);
				ClientListActivity.instance.finish();
			}
		});

		// A null or empty name or phone is shown as an empty string, so a recycled row never keeps
		// the previous client's text.
		if(mList.get(position).name!=null&&!"".equals(mList.get(position).name)){
			viewHolder.customName.setText(mList.get(position).name.toString().trim());
		} else {
			viewHolder.customName.setText("");
		}
		if(mList.get(position).phone!=null&&!"".equals(mList.get(position).phone)){
			viewHolder.customPhone.setText(mList.get(position).phone.toString());
		} else {
			viewHolder.customPhone.setText("");
		}

		return convertView;
	}


	public class ViewHolder {
		TextView customName;
		TextView customPhone;
		LinearLayout LinearLayout;
	}
}
