/*
 * Shows the value text of each RoleAuthority role in a pop_list_item row, sharing the layout and
 * ViewHolder pattern of NroleAdapter. The caller's list is kept by reference, not copied.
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

public class NroleAdapterRole extends BaseAdapter {
private Context context;
private List<RoleAuthority.Roles> mListRoles;

public NroleAdapterRole(Context context,List<RoleAuthority.Roles> mListRoles){
	this.context=context;
	this.mListRoles=mListRoles;
	
}
@Override
public int getCount() {
	// A null list counts as zero rows, so getItem and getView are not reached.
	return mListRoles==null?0:mListRoles.size();
}

@Override
public Object getItem(int position) {
	return mListRoles.get(position);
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
	// Each role's value must not be null, since toString is called on it.
	holder.mRoleName.setText(mListRoles.get(position).value.toString());
	return convertView;
}
public class ViewHolder{
	TextView mRoleName;
}

}
