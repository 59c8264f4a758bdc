/*
 * Backs a list for picking a related record: each row shows a text, plus a check image where the
 * row is marked. The constructor first marks each data row whose labelname equals the given
 * default label. It then calls setMingCheng, which marks row 0 or 1 according to that label and
 * fills the contact and lead names, ids and prefixes that callers read through the getters. When
 * the mode string is "mingcheng", the rows show those two fixed names instead of data labels, and
 * the row count comes from setMinContent.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.manager.RunTimeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NRelativeObjAdapter extends BaseAdapter {
	public List<NewTaskBean.mDlist> data;
	public Context context;
	/**
	 * Maps a row position to whether its check image is shown. getBoolImg unboxes the stored
	 * value, so every position the list displays must already have an entry here.
	 */
	public Map<Integer, Boolean> isYesSelector;
	/**
	 * The default label passed to the constructor; setmData reuses it to mark rows that are added
	 * later.
	 */
	public String smart;
	public String mmName="";
	public String mmId="";
	public String mmQianName="";
	public String mmQianId="";
	public String mmQianPrefix="";
	public String prefix;
	public String mMcheng;
	public NewTaskBean mDatabean;
	public NRelativeObjAdapter(Context context,List<NewTaskBean.mDlist> data,String isResult,String mCheng) {
		this.context=context;
		this.data=data;
		isYesSelector = new HashMap<Integer, Boolean>();
		this.mMcheng=mCheng;
		smart=isResult;
		setBool(data, isResult);
		setMingCheng(data);
	}

	/**
	 * 根据页面设置毛名称
	 * @param data2
	 */
	private void setMingCheng(List<NewTaskBean.mDlist> data2) {
		// Whichever branch matches, the name, id and prefix fields it sets are overwritten by the
		// language block below, so only the mark set by setBoolImg lasts from this chain.
		if ("潜在客户".equals(smart)) {
			setBoolImg(1, true);
			mmName="联系人";
			 mmId="contact";
			 prefix="003";
		} else if ("联系人".equals(smart)) {
			setBoolImg(0, true);
			mmQianName="潜在客户";
			mmQianId="lead";
			mmQianPrefix="004";
		} else if("Lead1".equals(smart)){
			setBoolImg(1, true);
			mmName="Contacts";
			 mmId="contact";
			 prefix="003";
		}else if("Contacts".equals(smart)){
			setBoolImg(0, true);
			mmQianName="Lead1";
			mmQianId="lead";
			mmQianPrefix="004";
		}
		// The language alone picks English or Chinese names; the ids and prefixes are the same in
		// both cases.
		if("en".equals(RunTimeManager.getInstance().getlanguage())){
			mmQianName="Lead1";
			mmQianId="lead";
			mmQianPrefix="004";
			mmName="Contacts";
			mmId="contact";
			prefix="003";
		}else{
			mmQianName="潜在客户";
			mmQianId="lead";
			mmQianPrefix="004";
			mmName="联系人";
			mmId="contact";
			prefix="003";
		}
	}

	public void setMinContent(int number){
		mingContent=number;
	}
	/**
	 * @param data2
	 * @param isResult  默认字段
	 * 根据数据给isYesSelector添加数据
	 */
	public void setBool(List<NewTaskBean.mDlist> data2, String isResult) {
		String resultName=isResult;
		for (int i = 0; i < data2.size(); i++) {
			// A row with a null labelname is marked false. For example, isResult "联系人" with labels
			// ["潜在客户", "联系人"] gives {0: false, 1: true}.
			if (null!=data2.get(i).labelname&&data2.get(i).labelname.equals(resultName)) {
				isYesSelector.put(i, true);
			}else {
				isYesSelector.put(i, false);
			}
		}
		
	}
	/**
	 * The selection map is not rebuilt here, so marks stay keyed by the old positions.
	 * Positions that have no mark yet get one from the default label.
	 */
	public void setmData(List<NewTaskBean.mDlist> data){
		this.data=data;
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				if (!isYesSelector.containsKey(i)) {
					isYesSelector.put(i, null != data.get(i).labelname && data.get(i).labelname.equals(smart));
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		if (data==null) {
			return 0;
		}else if ("mingcheng".equals(mMcheng)) {
			return mingContent;
		}else {
			return data.size();
		}
		
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.new_relate_list_item, null);
			viewHolder.textState = (TextView) convertView.findViewById(R.id.textRelated);
			viewHolder.imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// In name mode only positions 0 and 1 get their text set here; any other position keeps
		// whatever text its recycled view already held.
		if ("mingcheng".equals(mMcheng)) {
			if (0==position) {
				viewHolder.textState.setText(mmName);
			} else if(1==position){
				viewHolder.textState.setText(mmQianName);
			}
		} else {
			final String state = data.get(position).labelname;
			viewHolder.textState.setText(state);
		}
		
		if (getBoolImg(position)) {
			viewHolder.imgYes.setVisibility(View.VISIBLE);
		}else {
			viewHolder.imgYes.setVisibility(View.GONE);
		}
		return convertView;
	}
	public class ViewHolder {
		TextView textState;
		ImageView imgYes;
	}
	public void setBoolImg(int position,boolean checkImg) {
		isYesSelector.put(position, checkImg);
	}
	public boolean getBoolImg(int position) {
		// The result comes from isYesSelector; a position with no entry there cannot be unboxed.
		return isYesSelector.get(position);
	}
	
	//联系人的名称
	public 	String getnnName(){
		return mmName;
	}
	public 	String getnnId(){
		return mmId;
	}
	public 	String getnnPrefix(){
		return prefix;
	}
	
	
	//潜在客户的名称
	public 	String getnnQianName(){
		return mmQianName;
	}
	//潜在客户的ID
	public 	String getnnQianId(){
		return mmQianId;
	}
	//潜在客户的前缀
	public 	String getnnQiaPrefix(){
		return mmQianPrefix;
	}
	
	/**
	 * Row count used only in "mingcheng" mode; it starts at 0 until setMinContent changes it.
	 */
	int mingContent=0;

}
