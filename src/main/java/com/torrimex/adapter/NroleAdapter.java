/*
 * Shows the value text of each RoleAuthority level in a pop_list_item row, reusing rows through a
 * ViewHolder kept in the row's tag. The list is held by reference, so changes the caller makes to
 * it appear after notifyDataSetChanged.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.RoleAuthority;

import java.util.List;

public class NroleAdapter extends BaseAdapter {
private Context context;
private List<RoleAuthority.Levels> mListLevels;

public NroleAdapter(Context context,List<RoleAuthority.Levels> mListLevels){
	this.context=context;
	this.mListLevels=mListLevels;
	
}
	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view never asks for an item.
		return mListLevels==null?0:mListLevels.size();
	}

	@Override
	public Object getItem(int position) {
		return mListLevels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=View.inflate(context, R.layout.pop_list_item, null);
			holder.mRoleName=(TextView) convertView.findViewById(R.id.roleName);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// Each level's value must not be null, since toString is called on it.
		holder.mRoleName.setText(mListLevels.get(position).value.toString());
		
		return convertView;
	}
	public class ViewHolder{
		TextView mRoleName;
	}

}
