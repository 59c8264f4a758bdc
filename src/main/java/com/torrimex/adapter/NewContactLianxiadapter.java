/*
 * Lists contacts by name. A tap returns the chosen contact to NewContactLianXi.instance as a
 * result with code 11 and finishes that activity. The adapter keeps its own copy of the
 * constructor's list, which changeData replaces and addData appends to, and each change notifies
 * the list.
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
import com.zentario.mobile.model.NewcontactLixnxi;
import com.torrimex.view.activity.NewContactLianXi;

import java.util.ArrayList;
import java.util.List;

public class NewContactLianxiadapter extends BaseAdapter {

	public Context context;
	public List<NewcontactLixnxi.Custom> mList = new ArrayList<NewcontactLixnxi.Custom>();
	public String search;

	public NewContactLianxiadapter(List<NewcontactLixnxi.Custom> alist, Context context, String search) {
		mList.addAll(alist);
		this.context = context;
		this.search = search;
	}

	public void changeData(List<NewcontactLixnxi.Custom> newData){//改变数据用
		if (mList != null){
			mList.clear();
		}
		notifyDataSetChanged();
		mList.addAll(newData);
		Log.d("isnull","is:"+(mList==null)+"::"+newData.toString()+"::"+(newData!=null)+"");
		notifyDataSetChanged();
	}

	public void addData(List<NewcontactLixnxi.Custom> newData){//增加数据用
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
			// Uses custom_list_item, the same layout as NChageListAdapter, and expects it to
			// contain ll_item.
			convertView = View.inflate(context, R.layout.custom_list_item, null);
			viewHolder.customName=(TextView) convertView
					.findViewById(R.id.customName);

			viewHolder.LinearLayout=(LinearLayout) convertView
					.findViewById(R.id.ll_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is set again on each bind so it uses this call's position, not the one the
		// recycled row was first built for.
		viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String sName = mList.get(position).contactname;
				String mIds = mList.get(position).id;
				// Unlike NconvertClientAdapter, which uses "mName", the name goes under "Name".
				// accountname travels as "kehu_name" and khmc as "kehu_id".
				String kehu_name = mList.get(position).accountname;
				String kehu_id = mList.get(position).khmc;
				Intent intent = new Intent();
				intent.putExtra("Name", sName);
				intent.putExtra("mId", mIds);
				intent.putExtra("kehu_name", kehu_name);
                intent.putExtra("kehu_id", kehu_id);
				NewContactLianXi.instance.setResult(11, intent);
				NewContactLianXi.instance.finish();
			}
		});


		// contactname must not be null, since toString and trim are called on it; unlike
		// NconvertClientAdapter, there is no empty-string fallback.
		viewHolder.customName.setText(mList.get(position).contactname.toString().trim());
		
		return convertView;
	}


	public class ViewHolder {
		TextView customName;
		LinearLayout LinearLayout;
	}
}
