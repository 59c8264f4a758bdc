/*
 * Builds the side menu from ModuleMessage entries and inflates a new view on every call without
 * recycling. Positions 0 and 5 and the second-to-last position become separator layouts. Every
 * other position shows a name, an icon found by reflection, and a count badge. Any exception is
 * passed to Tools.handle, and whatever convertView holds at that moment is returned.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.ModuleMessage;
import com.zentario.mobile.util.Tools;

import java.lang.reflect.Field;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private Context context;
	private List<ModuleMessage> list;

	private int userImage[] = {
			R.drawable.home_w,
			R.drawable.ic_social_cc_bcc,
			R.drawable.ic_location_place,
			R.drawable.ic_action_settings,
	};

	public MenuAdapter(List<ModuleMessage> list,Context context) {
		super();
		this.list = list;
		this.context=context;
	}
	/**
	 * Replaces the list reference and refreshes the whole menu.
	 */
	public void changeData(List<ModuleMessage> list){
		this.list=list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ModuleMessage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			// The separator positions are fixed. With 10 entries they are 0, 5 and 8, and the
			// entries at those positions are never shown as items. With 7 entries, position 5 is
			// both fifth and second-to-last, and the position-5 layout wins because it is tested
			// first.
			if (position == 0) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.menu_fenge_cy, null);
				return convertView;
			} else if (position == 5) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.menu_fenge_yy, null);
				return convertView;
			} else if (position == list.size() - 2) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.menu_fenge_sz, null);
				return convertView;
			} else {
				// A fresh holder and view are made on each call, and the holder is not stored as a
				// tag.
				ViewHolder viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.menu_list_item, null);

				viewHolder.name = (TextView) convertView
						.findViewById(R.id.listname);


				viewHolder.message = (TextView) convertView
						.findViewById(R.id.message_num);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.listimg);

				viewHolder.name.setText(list.get(position).getName());

				viewHolder.name.setTextSize(Tools.getFontSize(context));
				// getImage must name an R.drawable field; if it does not, the exception path
				// returns this row with only its name filled.
				Field field = R.drawable.class.getField(list.get(position).getImage());
				int resId = field.getInt(field.getName());
				viewHolder.img.setImageBitmap(null);


				viewHolder.img.setBackgroundResource(resId);

				// Only zero hides the badge; any other value, including a negative one, is shown
				// as text.
				if (list.get(position).getNum() == 0) {
					viewHolder.message.setVisibility(View.GONE);
				} else {
					viewHolder.message.setVisibility(View.VISIBLE);
					viewHolder.message.setText(list.get(position).getNum() + "");
				}
				return convertView;
			}
		} catch (Exception e) {
			Tools.handle(e);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView name, message;
		private ImageView img;
	}

}
