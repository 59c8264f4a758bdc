/*
 * Feeds an expandable list of menu groups, where each group's children are its tab entries. Group
 * rows show the label and an open or closed arrow that follows the expanded state. Child rows show
 * the tab name and an icon found by name among the app's drawables through reflection.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 *  工作平台界面中菜单的适配器
 */
public class MyMenuAdapter extends BaseExpandableListAdapter {

	private List<MenuModel> mData;
	private Context mContext;

	public MyMenuAdapter(List<MenuModel> data, Context context) {
		mData = data;
		mContext = context;
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	/**
	 * Each group's tab list must be non-null, since size and get are called on it directly.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return mData.get(groupPosition).tab.size();
	}

	@Override
	public MenuModel getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public MenuTabModel getChild(int groupPosition, int childPosition) {
		return mData.get(groupPosition).tab.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, and hasStableIds returns false.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		MenuModel groupData = mData.get(groupPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.group_item_layout2, null);
			holder = new GroupViewHolder();
			holder.mGroupName = (TextView) convertView
					.findViewById(R.id.group_name);
			holder.imageview = (ImageView) convertView
					.findViewById(R.id.group_icon);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.mGroupName.setText(groupData.label);
		// The closed arrow is set first and replaced by the open arrow only when the group is
		// expanded, so a recycled row never keeps another group's arrow.
		if (groupData != null) {
			holder.imageview.setImageResource(R.drawable.drawable_expand_close);
		}
		if (isExpanded && groupData != null) {
			holder.imageview.setImageResource(R.drawable.drawable_expand_open);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		MenuTabModel childData = mData.get(groupPosition).tab
				.get(childPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.child_item_layout, null);
			holder = new ChildViewHolder();
			holder.mChildName = (TextView) convertView
					.findViewById(R.id.child_name);
			holder.mIcon = (ImageView) convertView.findViewById(R.id.child_icon);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();

		}
		holder.mChildName.setText(childData.tab_name);
		// If imageId is blank, the icon is left untouched, and a recycled row keeps the previous
		// child's icon. If imageId names no drawable, the icon is cleared.
		try {

			// The drawable name is imageId with _1 appended, so imageId crm resolves the field
			// R.drawable.crm_1. getInt reads a static field, so its object argument is ignored.
			// The bitmap is cleared so only the background resource shows.
			if (StringUtils.isNoneBlank(childData.imageId)) {
				String imgName = childData.imageId;
				imgName += "_1";
				Class res = R.drawable.class;
				Field field = res.getField(imgName);
				int drawable = field.getInt(field.getName());
				holder.mIcon.setImageBitmap(null);
				holder.mIcon.setBackgroundResource(drawable);
			}

		}catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
			holder.mIcon.setBackgroundResource(0);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holders live in each row's tag so recycled rows skip the findViewById lookups.
	 */
	private static class GroupViewHolder {
		TextView mGroupName;
		ImageView imageview;
	}

	private static class ChildViewHolder {
		TextView mChildName;
		ImageView mIcon;
	}

}
