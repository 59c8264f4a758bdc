/*
 * Shows a two-level expandable menu in which each Module in the list is a group and the entries of
 * its getTabs() list are its children. Group rows show the module label with an open or closed
 * indicator. Child rows show the tab name plus an icon that is looked up by drawable resource name
 * each time the row is bound. Both row types reuse inflated views through small holders kept in
 * the view tag, so every bind must set every field again.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.Module;
import com.zentario.mobile.entity.Tabs;
import com.zentario.mobile.util.Tools;

import java.lang.reflect.Field;
import java.util.List;

public class MenuNewAdapter extends BaseExpandableListAdapter {

	private Context context;

	private List<Module> list;

	public MenuNewAdapter(Context context, List<Module> list) {
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Only the list reference is replaced; observers are not notified, so a refresh has to be
	 * triggered separately before the view shows the new modules.
	 */
	public void setData(List<Module> list){
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getTabs().size();
	}

	@Override
	public Module getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Tabs getChild(int groupPosition, int childPosition) {
		return (Tabs) list.get(groupPosition).getTabs().get(childPosition);
	}

	/**
	 * Ids are plain positions, which is why hasStableIds returns false: after setData the same id
	 * can name a different module.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the XML layout parameters of the row root are not
			// applied by this call.
			convertView = LayoutInflater.from(context).inflate(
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
		holder.mGroupName.setText(list.get(groupPosition).getLabel());
		if(list.get(groupPosition) != null){
			// The closed indicator is set first as the default and is replaced below when the
			// group is expanded; both states must be written because a recycled row may still show
			// the other one.
			holder.imageview.setImageResource(R.drawable.drawable_expand_close);
		}else{
			holder.imageview.setImageResource(0);
		}
		if (isExpanded) {
			if(list.get(groupPosition) != null){
				holder.imageview.setImageResource(R.drawable.drawable_expand_open);
			}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
			try {
				ChildViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.child_item_layout, null);
					holder = new ChildViewHolder();
					holder.mChildName = (TextView) convertView
							.findViewById(R.id.child_name);
					holder.mIcon = (ImageView) convertView
							.findViewById(R.id.child_icon);
					convertView.setTag(holder);
				} else {
					holder = (ChildViewHolder) convertView.getTag();
				}
				// The name is set before the icon lookup, so if the lookup fails the row still
				// shows the new name but keeps whatever background the recycled view had.
				holder.mChildName.setText(getChild(groupPosition, childPosition).getTabName());

				// Look up the icon resource by the drawable name stored in the tab
				Class<?> drawable = R.drawable.class;
				// getImageId must return the exact name of a static field in R.drawable; a name
				// that matches no field throws NoSuchFieldException, which is handled below.
				Field field = drawable.getField(getChild(groupPosition, childPosition).getImageId());
				// The field is static, so the object passed to getInt is ignored and the call
				// returns the resource id itself.
				int resourceId = field.getInt(field.getName());
				// Clearing the foreground bitmap leaves only the background resource set on the
				// next line visible.
				holder.mIcon.setImageBitmap(null);
				holder.mIcon.setBackgroundResource(resourceId);
			} catch (IllegalArgumentException e) {
				Tools.handle(e);
			} catch (NoSuchFieldException e) {
				Tools.handle(e);
			} catch (IllegalAccessException e) {
				Tools.handle(e);
			}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ChildViewHolder {
		TextView mChildName;
		ImageView mIcon;
	}

	class GroupViewHolder {
		TextView mGroupName;
		ImageView imageview;
	}
}
