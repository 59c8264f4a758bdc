/*
 * Binds GuanJianItem rows, each showing a name, an optional subtitle and, in multi-select mode, a
 * checkbox. The selection lives in two parallel lists: checklist holds ids and checklist2 holds
 * the matching items at the same index, so every add or remove must touch both. Checkbox changes
 * in getView update them, setCheck seeds them from the semicolon-separated value and valueName
 * strings, and getmap returns the selected items. ChangeData replaces the rows, reseeds the
 * selection and then refreshes.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.model.GuanJSelectBean;

import java.util.ArrayList;
import java.util.List;

public class GuanJSelectAdapter extends BaseAdapter {

	private int o;
	public Context context;
	public List<GuanJSelectBean.GuanJianItem> mDatabean = new ArrayList<GuanJSelectBean.GuanJianItem>();
	public boolean isduoxuan = false;
	public String value;
	public String valueName;
	 public List<String> checklist = new ArrayList<String>();
	// selected items, kept index-aligned with checklist
	List<GuanJSelectBean.GuanJianItem> checklist2 = new ArrayList<GuanJSelectBean.GuanJianItem>();
	public GuanJSelectAdapter(Context ctx) {
		this.context = ctx;
	}
	/**
	 * flag turns the checkboxes on; check and namecheck are parallel semicolon-separated id and
	 * name lists that setCheck reads later.
	 */
	public GuanJSelectAdapter(Context ctx, boolean flag,String check,String namecheck) {
		this.context = ctx;
		this.isduoxuan = flag;
		this.value=check;
		this.valueName=namecheck;
	}

	/**
	 * Appends without notifying, so the caller must call notifyDataSetChanged for the new rows to
	 * appear.
	 */
	public void addData(List<GuanJSelectBean.GuanJianItem> bean){
		if (mDatabean!=null) {
			mDatabean.addAll(bean);
		}
	}
	/**
	 * The selection lists are not cleared, so ids chosen before a data swap stay selected;
	 * setCheck runs before the refresh so rebound rows already see the seeded ids.
	 */
	public void ChangeData(List<GuanJSelectBean.GuanJianItem> bean){
		if (mDatabean!=null) {
			mDatabean.clear();
			mDatabean.addAll(bean);
		}
		setCheck();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatabean.size() ;

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}




	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(context,R.layout.guanj_duoxuan, null);
		 mViewHolder.textState = (TextView) convertView.findViewById(R.id.textRelated);
		 mViewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.checkguanj);
		 mViewHolder.subtitle=(TextView) convertView.findViewById(R.id.subtitle);
		convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
			
		}
		
		// The listener is replaced on every bind so it uses this row's position after recycling.
		// It is set before the setChecked calls below; if they fire it, checking an id already in
		// checklist or unchecking an absent one changes nothing, so binding never alters the
		// selection.
		mViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(!checklist.contains(mDatabean.get(position).id)){
						checklist.add(mDatabean.get(position).id);
						checklist2.add(mDatabean.get(position));
					}
				}else{
					setdata(mDatabean.get(position).id);
				}

			}

		});
		
		if(isduoxuan){
			mViewHolder.checkBox.setVisibility(View.VISIBLE);
			if(checklist!=null&& checklist.contains(mDatabean.get(position).id)){
				mViewHolder.checkBox.setChecked(true);
			}else{
				mViewHolder.checkBox.setChecked(false);
			}
		}else{
			mViewHolder.checkBox.setVisibility(View.GONE);
		}

		String name = mDatabean.get(position).name;
		mViewHolder.textState.setText(name);
		// Clearing the text stops a recycled row from keeping the previous item's subtitle.
		if(StringUtils.isNotEmpty(mDatabean.get(position).secfield)) {
			mViewHolder.subtitle.setText(mDatabean.get(position).secfield);
		}
		else {
			mViewHolder.subtitle.setText("");
		}

		return convertView;
	}

	public class ViewHolder {
		TextView textState;
		CheckBox checkBox;
		TextView subtitle;
	}

	/**
	 * Removes the id and the item at the same index, keeping both lists aligned; an id not present
	 * is ignored.
	 */
	private void setdata(String ids){
		if (checklist!=null&&checklist.contains(ids)) {
			int pos=checklist.indexOf(ids);
			checklist.remove(pos);
			checklist2.remove(pos);
		}
	}
	/**
	 * Returns the live selection list itself, so later checkbox changes show up in it.
	 */
	public List<GuanJSelectBean.GuanJianItem> getmap(){
		return checklist2;
	}
	/**
	 * Splitting with limit -1 keeps empty fields, so positions in key and names stay matched.
	 * Empty keys and already selected ids are skipped, and a key with no name at its index is
	 * dropped. Example: value "a;;b" with valueName "A;;B" adds (a, A) and (b, B); with valueName
	 * "A" only a is added.
	 */
	public void setCheck(){
		if (value==null||"".equals(value)) {
			return;
		}
		
		String[] key=value.split(";",-1);
		String[] names=valueName.split(";",-1);
		for(int j =0;j<key.length;j++) {
			if(!TextUtils.isEmpty(key[j]))
				if(!checklist.contains(key[j])) {
					if(names.length>j) {
						checklist.add(key[j]);
						checklist2.add(new GuanJSelectBean.GuanJianItem(key[j], names[j],null,null));
					}
				}
		}

	}

}
