/*
 * Shows a list of code values with a tick image on the selected ones. The selection lives in a
 * static map from position to Boolean, which the constructor fills from mStr. Callers change ticks
 * through setChck and must then redraw the list themselves.
 */
package com.torrimex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.ConvertState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class NewConvertAdapter extends BaseAdapter {
	private Context context;
	private String mStr;
	
	/**
	 * Static, so building a second adapter replaces the map that every instance and both static
	 * accessors read.
	 */
	private static Map<Integer, Boolean> isSclete = null;// 定义一个遍历存放CheckBox的选择项

	private List<ConvertState.State> mList;
	public NewConvertAdapter(Context mContext,List<ConvertState.State> mList2,String reckt) {
		this.mList = mList2;
		this.context = mContext;
		this.mStr=reckt;
		setCheckBox();
	}
	
	// 设置viewHolder中CheckBox初始化值
	@SuppressLint("UseSparseArrays")
	private void setCheckBox() {
		// Every position from 0 to size-1 starts ticked only when its codevalue equals mStr. A
		// position outside that range has no entry, so getChck returns null and getView's unboxing
		// of it fails.
		isSclete = new HashMap<Integer, Boolean>();  
		for (int i = 0; i < mList.size(); i++) {
			
			// Example: with mStr "B" and codevalues A, B, C, positions 0 and 2 map to false and
			// position 1 to true.
			isSclete.put(i, mStr.equals(mList.get(i).codevalue)); 
		}
	}
	@Override
	public int getCount() {
		return mList.isEmpty()?0:mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder h;
		if (view == null) {
			h  = new ViewHolder();
			view = View.inflate(context, R.layout.aconvert_pop_item, null);
			h.textText = (TextView) view.findViewById(R.id.textText);
			h.imgYes = (ImageView) view.findViewById(R.id.imgYes);
			view.setTag(h);
		} else {
			h  = (ViewHolder) view.getTag();
		}
		h.textText.setText(mList.get(i).codevalue);
		if (getChck(i)) {
			h.imgYes.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the tick's space, so the text lines up whether or
			// not a row is ticked.
			h.imgYes.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	
	public static void setChck(int position, Boolean selected) {
		// Stores the value as given; several positions may be true at once, since nothing clears
		// the others.
		isSclete.put(position,selected);
	}


	public static Boolean getChck(int postion) {
		return isSclete.get(postion);
	}

	class ViewHolder {
		TextView textText;
		ImageView imgYes;
	}
	

}
