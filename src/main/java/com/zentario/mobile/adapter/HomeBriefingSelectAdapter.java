/*
 * Lists time options and marks chosen ones with a check image whose visibility comes from
 * selectedMap, which maps row position to a selected flag. The constructor seeds the map with true
 * for every entry whose Time equals timeSelected, so duplicates of that time all start marked.
 * Callers change marks through setIsSelected or resetSelectedMap. getView reads the map and
 * inflates a new row view on every call.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.TimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBriefingSelectAdapter extends BaseAdapter {
	public final Activity context;
	public String timeSelected;
	public List<TimeBean> mList = new ArrayList<>();
	private RelativeLayout rlTime;
	private TextView tvTime;
	private ImageView ivTimeSelect;
	private Map<Integer, Boolean> selectedMap;

	public HomeBriefingSelectAdapter(Context context, List<TimeBean> mList, String timeSelected) {
		this.context = (Activity) context;
		this.mList = mList;
		this.timeSelected = timeSelected;
		initSelectedMap();
	}



	private void initSelectedMap() {
		selectedMap=new HashMap<Integer, Boolean>();
		if (mList.size() != 0) {
			for (int i = 0; i < mList.size(); i++) {
				// timeSelected must not be null, since equals is called on it.
				if (timeSelected.equals(mList.get(i).Time)) {
					selectedMap.put(i,true);
				} else {
					selectedMap.put(i,false);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return mList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_briefing_time_select, null);
		rlTime = (RelativeLayout) view.findViewById(R.id.rl_time);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		ivTimeSelect = (ImageView) view.findViewById(R.id.iv_time_select);

		tvTime.setText(mList.get(position).Time == null ? "" : mList.get(position).Time);
		// Unboxing needs a map entry for every position, and initSelectedMap supplies entries only
		// for the items present at construction.
		ivTimeSelect.setVisibility(selectedMap.get(position)?View.VISIBLE:View.INVISIBLE);

		return view;
	}

	public void setIsSelected(int postion,boolean isSelected) {
		selectedMap.put(postion, isSelected);
	}

	public boolean getIsSelector(int postion){
		return selectedMap.get(postion);

	}

	public void resetSelectedMap(){
		for (int i = 0; i < mList.size(); i++) {
			selectedMap.put(i, false);
		}
	}
	public  Map<Integer,Boolean> getSelectedMap(){
		return selectedMap;
	}
}
