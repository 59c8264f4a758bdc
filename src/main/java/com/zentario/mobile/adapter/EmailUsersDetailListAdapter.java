/*
 * Lists the addresses in an email's detail view as rows of name and email. Entries whose isfirst
 * field is "isfirst" start a group and show its label: sender, recipient, cc or time. Other
 * entries keep the label hidden but still take up its space, so the columns line up. The adapter
 * holds the caller's list itself, and changeData only swaps that reference before refreshing.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.EamilDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class EmailUsersDetailListAdapter extends BaseAdapter{
	private Context mContext;
	private List<EamilDetailEntity.AddressNameListBean> list = new ArrayList<>();;
	public EmailUsersDetailListAdapter(Context mContext,List<EamilDetailEntity.AddressNameListBean> list) {
		this.mContext = mContext;
		// Stores the caller's list without copying, so outside edits show on the next refresh; a
		// null list makes getCount throw.
		this.list = list;
	}
	
	public void changeData(List<EamilDetailEntity.AddressNameListBean> list){
		this.list = list;
		notifyDataSetChanged();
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.email_users_detail_list_item, null);
			holder.biaoqian = (TextView) convertView.findViewById(R.id.biaoqian);
			holder.biaoqian_value = (TextView) convertView.findViewById(R.id.biaoqian_value);
			holder.biaoqian_value_email = (TextView) convertView.findViewById(R.id.biaoqian_value_email);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		EamilDetailEntity.AddressNameListBean entity = list.get(position);

		if ("isfirst".equals(entity.isfirst)) {
			holder.biaoqian.setVisibility(View.VISIBLE);
			// A type matching none of the four strings leaves the label text and name visibility
			// as they were on whatever row this view last displayed.
			if ("fajianren".equals(entity.type)) {
				holder.biaoqian.setText(R.string.fajianrenmaohao);
				holder.biaoqian_value.setVisibility(View.VISIBLE);
			}else if ("shoujianren".equals(entity.type)) {
				holder.biaoqian.setText(R.string.shoujianrenmaohao);
				holder.biaoqian_value.setVisibility(View.VISIBLE);
			}else if ("chaosongren".equals(entity.type)) {
				holder.biaoqian.setText(R.string.chaosongmaohao);
				holder.biaoqian_value.setVisibility(View.VISIBLE);
			}else if ("shijian".equals(entity.type)) {
				holder.biaoqian.setText(R.string.shijianmaohao);
				// The time group hides the name view, so only the value in the email field is
				// shown for it.
				holder.biaoqian_value.setVisibility(View.GONE);
			}
		
			holder.biaoqian_value.setText(entity.name);
			holder.biaoqian_value_email.setText(entity.email);
		} else {
			// INVISIBLE rather than GONE keeps the label's width, so names under a group line up
			// with the first one.
			holder.biaoqian.setVisibility(View.INVISIBLE);
			// Forced visible because a recycled view may come from a time row, where the name was
			// hidden.
			holder.biaoqian_value.setVisibility(View.VISIBLE);
			holder.biaoqian_value.setText(entity.name);
			holder.biaoqian_value_email.setText(entity.email);
		}
		
		
		return convertView;
	}
	class ViewHolder{
		TextView biaoqian;//标签，按照type，来源（发件人，收件人，抄送，时间）
		TextView biaoqian_value;//姓名
		TextView biaoqian_value_email;//邮箱地址
	}
}
