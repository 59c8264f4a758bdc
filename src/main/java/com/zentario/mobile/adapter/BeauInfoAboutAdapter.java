/*
 * Shows related-object rows as "name (size)" and makes a bottom view visible only on the last row.
 * The list is replaced as a whole through addData and emptied through clear, and both refresh the
 * view.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BeauInfoAboutAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<BeauInfoEntity.ObjRelation> relationList = new ArrayList<BeauInfoEntity.ObjRelation>();
	/**
	 * Set to the drawable found for the last bound row. It keeps its earlier value whenever that
	 * lookup fails.
	 */
	int drawableId = R.drawable.cloudtab17_1;
	int id = 2;

	public BeauInfoAboutAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return relationList.size();
	}

	@Override
	public Object getItem(int position) {
		return relationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.beau_info_about_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.beau_info_about_item_tv);
			holder.tv_bottom_bg = (TextView) convertView.findViewById(R.id.tv_bottom_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The resource name is built from the position plus two, so position 0 looks up
		// "cloudtab2_1" and position 3 looks up "cloudtab5_1". The lookup uses reflection on
		// R.drawable, and a missing field is only printed.
		String iconName = "cloudtab" + (position + 2) + "_1";
		Field field;
		try {
			field = R.drawable.class.getField(iconName);
			drawableId = field.getInt(field.getName());
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		holder.textView
				.setText(relationList.get(position).relationName + " (" + relationList.get(position).relationSize + ")");
		// Both branches set visibility, because a recycled view that was the last row must hide
		// the bottom view again.
		if (this.relationList != null && this.relationList.size() > 0) {
			if (position == this.relationList.size() - 1) {
				holder.tv_bottom_bg.setVisibility(View.VISIBLE);
			} else {
				holder.tv_bottom_bg.setVisibility(View.GONE);
			}

		}
		return convertView;
	}

	/**
	 * Replaces the contents instead of appending, copying the given elements into the internal
	 * list. A null argument throws after the old rows are already cleared.
	 */
	public void addData(List<BeauInfoEntity.ObjRelation> list) {
		if (relationList == null)
			relationList = new ArrayList<BeauInfoEntity.ObjRelation>();
		relationList.clear();
		relationList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Empties the rows and refreshes, so the list then shows nothing.
	 */
	public void clear() {
		if (relationList != null)
			relationList.clear();
		notifyDataSetChanged();
	}

	class ViewHolder {
		
		TextView textView;
		TextView tv_bottom_bg;
	}
}
