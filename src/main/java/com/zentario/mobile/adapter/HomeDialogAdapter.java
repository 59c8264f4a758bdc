/*
 * Fills a dialog list from one of two sources: a list of HomeLoudouType items, shown by name, or a
 * plain list of strings. The mode string given to the three-argument constructor picks the source,
 * and getCount, getItem and getView all repeat the same "htong" test. Each row shows its text and
 * reveals the check image only when that text equals the string last passed to setValues.
 * setValues does not refresh the list, so rows already drawn keep their old mark until they are
 * redrawn.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.HomeLoudouType;

import java.util.List;

public class HomeDialogAdapter extends BaseAdapter {
	private Context context;
	private List<HomeLoudouType> list;
	private List<String> htList;
	private String strAnother;
	/**
	 * getView calls equals on this value, so it must not be null.
	 */
	private String values = "";

	public HomeDialogAdapter(Context context, List<HomeLoudouType> list) {
		super();
		this.context = context;
		this.list = list;
	}
	public HomeDialogAdapter(Context context, List<String> list, String strAnother) {
		super();
		this.context = context;
		this.htList = list;
		this.strAnother = strAnother;
	}
	public void  setValues(String values){
		this.values = values;
	}
	@Override
	public int getCount() {
		// Only the exact string "htong" selects the string list. The two-argument constructor
		// leaves the mode null, which falls through to the HomeLoudouType list; a null active list
		// yields zero rows.
		if("htong".equals(strAnother)){
			if (htList != null) {
				return htList.size();
			}
		}else{
			if (list != null) {
				return list.size();
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if("htong".equals(strAnother)){
			return htList.get(position);
		}else{
			return list.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a fresh row is inflated on every call, so no state carries
		// over from a recycled row.
		View view = View.inflate(context, R.layout.home_dialog_item, null);
		TextView countText = (TextView) view.findViewById(R.id.countText);
		ImageView imageView = (ImageView) view.findViewById(R.id.imgYes);
		ImageView imageView2 = (ImageView) view.findViewById(R.id.imgNo);
		RelativeLayout showLayout = (RelativeLayout) view
				.findViewById(R.id.showLayout);
		if (position == 0) {
			showLayout.setVisibility(View.GONE);
		} else {
			showLayout.setVisibility(View.GONE);
		}
		String sortType = "";
		if("htong".equals(strAnother)){
			sortType = htList.get(position);
			countText.setText(sortType);
		}else {
			sortType = list.get(position).getName();
			countText.setText(sortType);
		}
		// Example: with values set to "A", only the row whose text is "A" shows imgYes.
		if(values.equals(sortType)){
			imageView.setVisibility(View.VISIBLE);
			imageView2.setVisibility(View.GONE);
		}else{
			imageView.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
		}
		return view;
	}

}
