/*
 * Backs a choice list whose rows come either from a NewTaskBean's data rows or from a list of
 * CreateAndEditBean option models. Each constructor fills isSelector with false for every row, and
 * getView reads that map to show or hide a check image. getView takes each row's text from a field
 * chosen by yilai and leixing, and on row 0 adds a header that ends the host activity with an
 * empty result. setIsSelector, SetImageyesa and setStrContent change what later getView calls
 * draw.
 */
package com.torrimex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.mymodel.CreateAndEditBean;
import com.zentario.mobile.bean.NewTaskBean;
import com.torrimex.utils.SaveTemporaryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class CeatAndEditAdapter extends BaseAdapter {

	@Override
	public int getCount() {

		// Reports the size of mDatabean.data when the option list is empty. getView then reads
		// those rows from mDatabean.data.
		if (listcreatandedit.size() > 0) {
			return listcreatandedit.size();
		}
		return mDatabean != null ? mDatabean.data.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cast from the Context given to each constructor, so callers must pass an Activity; the
	 * header click calls setResult and finish on it.
	 */
	public final Activity context;
	public String content = "";// 搜索框里的内容
	public NewTaskBean mDatabean;

	public String yilai = "";
	public String leixing = "";

	/**
	 * Maps row position to a checked flag, set to false for every row at construction.
	 */
	private Map<Integer, Boolean> isSelector;
	/**
	 * Stays empty in the NewTaskBean constructor, and that emptiness is what sends getCount and
	 * getView to mDatabean.data.
	 */
	List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<CreateAndEditBean.optionsModel>();

	public CeatAndEditAdapter(Context activity, NewTaskBean mData) {
		this.context = (Activity) activity;
		this.mDatabean = mData;
		setSelectorBool();

	}

	public CeatAndEditAdapter(Context activity,
			List<CreateAndEditBean.optionsModel> list, String yilai) {
		this.context = (Activity) activity;
		// The caller's list object is kept, not copied, so blank entries added by
		// setSelectorBoolguanjian show up in it too.
		this.listcreatandedit = list;
		this.yilai = yilai;
		setSelectorBoolguanjian();
	}

	public CeatAndEditAdapter(Context activity,
			List<CreateAndEditBean.optionsModel> list, String yilai,
			String leixing) {
		this.context = (Activity) activity;
		this.listcreatandedit = list;
		this.yilai = yilai;
		this.leixing = leixing;
		setSelectorBoolguanjian();
	}

	/**
	 * An empty option list gets three blank option models, so the screen still has rows and row 0
	 * can carry the header; then each position is marked unchecked.
	 */
	private void setSelectorBoolguanjian() {
		isSelector = new HashMap<Integer, Boolean>();
		// 即使是null的情况也必须加到第一个选项
		if(listcreatandedit.size() == 0){
			CreateAndEditBean.optionsModel itembean = new CreateAndEditBean.optionsModel();
			CreateAndEditBean.optionsModel itembean1 = new CreateAndEditBean.optionsModel();
			CreateAndEditBean.optionsModel itembean2 = new CreateAndEditBean.optionsModel();
			listcreatandedit.add(itembean);
			listcreatandedit.add(itembean1);
			listcreatandedit.add(itembean2);

		}
		if (!listcreatandedit.isEmpty()) {
			for (int i = 0; i < listcreatandedit.size(); i++) {
				isSelector.put(i, false);
			}
		}
	}

	private void setSelectorBool() {
		isSelector = new HashMap<Integer, Boolean>();
		if (!mDatabean.data.isEmpty()) {
			for (int i = 0; i < mDatabean.data.size(); i++) {
				isSelector.put(i, false);
			}
		}
	}

	/**
	 * A new row view is inflated on every call and convertView is not reused, so every visibility
	 * and listener is set from scratch each time.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String str = "";

		convertView = View.inflate(context, R.layout.new_state_list_item, null);

		TextView textState = (TextView) convertView
				.findViewById(R.id.textState);
		ImageView imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
		imgYesa = (ImageView) convertView.findViewById(R.id.imgYesa);

		RelativeLayout showLayout = (RelativeLayout) convertView
				.findViewById(R.id.showLayout);
		RelativeLayout commoniteam = (RelativeLayout) convertView
				.findViewById(R.id.commoniteam);
		//第一个条目的布局显示 需要新添加的状态或者日历中的下一条件
		if (position == 0 && leixing != null && !leixing.equals("bizhong")) {
			// With leixing left as "", the default in the first two constructors, row 0 shows the
			// header; only "bizhong" hides it.
			showLayout.setVisibility(View.VISIBLE);
			//状态没有下一条件的提醒
			if(listcreatandedit.size() > 0 && "NODATA".equals(listcreatandedit.get(position).id))
			{
				commoniteam.setVisibility(View.GONE);
			}
		} else {
			showLayout.setVisibility(View.GONE);
		}

		//这是对某个选中条目选中时，前面出现对号
		if (isSetImageyesa) {
			// Once SetImageyesa has run, this mark is hidden on every row; before that it shows
			// only while the search text is empty.
			imgYesa.setVisibility(View.GONE);
		} else {
			if ("".equals(getStrContent())) {
				imgYesa.setVisibility(View.VISIBLE);

			} else {
				imgYesa.setVisibility(View.GONE);
			}
		}

		if (listcreatandedit.size() > 0) {
			// Field choice, e.g. yilai "x" with leixing "zhuti" gives codevalue, yilai "yilai"
			// gives deflangval whatever leixing is, and anything else gives label.
			if ("yilai".equals(yilai)) {
				str = listcreatandedit.get(position).deflangval;
				
			} else if ("zhuti".equals(leixing)) {
				str = listcreatandedit.get(position).codevalue;
			} 
			else {
				str = listcreatandedit.get(position).label;
			}

			if (getIsSelector(position)) {
				imgYes.setVisibility(View.VISIBLE);
			} else {
				imgYes.setVisibility(View.INVISIBLE);
			}

		} else {
			str = mDatabean.data.get(position).codevalue;
			if (getIsSelector(position)) {
				imgYes.setVisibility(View.VISIBLE);
			} else {
				imgYes.setVisibility(View.INVISIBLE);
			}
		}

		textState.setText(str);

		// Header click returns RESULT_OK with empty "name" and "nameName" extras, plus an empty
		// "guanjianname" in option-list mode, sets SaveTemporaryData.mToastStr and closes the
		// activity.
		showLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("name", "");
				intent.putExtra("nameName", "");
				if(listcreatandedit.size() > 0){
					intent.putExtra("guanjianname","");
				}
				SaveTemporaryData.mToastStr = "h";
				context.setResult(Activity.RESULT_OK, intent);
				context.finish();
			}
		});

		return convertView;
	}

	public void SetImageyesa() {
		isSetImageyesa = true;
		notifyDataSetChanged();
	}

	private boolean isSetImageyesa = false;
	ImageView imgYesa;

	/**
	 * Only updates the map; the caller must call notifyDataSetChanged for the check image to
	 * change.
	 */
	public void setIsSelector(int position, boolean bool) {
		isSelector.put(position, bool);
	}

	public boolean getIsSelector(int position) {
		return isSelector.get(position);
	}

	public Map<Integer, Boolean> getIsSelector() {
		return isSelector;
	}

	public void setStrContent(String strContent) {
		// 获取搜索框的内容
		content = strContent;
	}

	public String getStrContent() {
		return content;
	}
}
