/*
 * Lists selectable items, with a checkbox in multi-select mode. The ticked ids go to checklist and
 * the matching items to checklist2 at the same indexes, so getmap can hand the selection back.
 * setCheck adds preset picks to both lists from semicolon-separated value and valueName strings.
 * Each row shows the item name and either its secfield subtitle or, when listkey and the JSON
 * array are both present, one extra line per key read from the JSON object at the row's position.
 * ChangeData replaces the items, adds the preset picks and redraws, while addData only appends
 * without redrawing.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.model.ChazhaoOneBean;
import com.zentario.mobile.model.GuanJSelectBean.GuanJianItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuanJSelectAdapter extends BaseAdapter {
	//勾选的数值集合
	public List<String> checklist = new ArrayList<>();
	//勾选的数值，和名称内容，用于传值回到外面，
	List<GuanJianItem> checklist2 = new ArrayList<>();
	public List<GuanJianItem> mDatabean = new ArrayList<>();
	public boolean isduoxuan = false;
	private int o;
	public String value;
	public String valueName;
	public Context context;
	List<ChazhaoOneBean> listkey ;
	JSONArray jsonArray ;

	public GuanJSelectAdapter(Context context) {
		this.context = context;
	}

	public GuanJSelectAdapter(Context context, boolean isduoxuan, String value, String valueName) {
		this.context = context;
		this.isduoxuan = isduoxuan;
		this.value = value;
		this.valueName = valueName;
	}

	/**
	 * Appends the items and replaces the key list and JSON array but does not call
	 * notifyDataSetChanged, so the caller must redraw.
	 */
	public void addData(List<GuanJianItem> data, List<ChazhaoOneBean> keylist , JSONArray  dataarr) {
		this.listkey = keylist;
		this.jsonArray = dataarr;
		if (mDatabean != null) {
			this.mDatabean.addAll(data);
		}
	}

	public void ChangeData(List<GuanJianItem> data, List<ChazhaoOneBean> keylist,JSONArray  dataarr) {
		this.listkey = keylist;
		this.jsonArray = dataarr;
		if (mDatabean != null) {
			this.mDatabean.clear();
			this.mDatabean.addAll(data);
		}
		setCheck();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatabean.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A fresh row is inflated on every call, so lines added to ll_allview never pile up from
		// an earlier bind.
		convertView = View.inflate(context, R.layout.guanj_duoxuan, null);
		holder.textState = convertView.findViewById(R.id.textRelated);
		holder.checkBox = convertView.findViewById(R.id.checkguanj);
		holder.subtitle = convertView.findViewById(R.id.subtitle);
		holder.ll_allview = convertView.findViewById(R.id.ll_allview);
		convertView.setTag(holder);
		// Attached before setChecked below, so setChecked(true) on a ticked row fires it; the
		// contains check keeps that from adding a duplicate id.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (!checklist.contains(mDatabean.get(position).id)) {
						checklist.add(mDatabean.get(position).id);
						checklist2.add(mDatabean.get(position));
					}
				} else {
					// Unticking removes the id and its item at the same index from both lists.
					setdata(mDatabean.get(position).id);
				}
			}
		});
		if (isduoxuan) {
			holder.checkBox.setVisibility(View.VISIBLE);
			if (checklist != null && checklist.contains(mDatabean.get(position).id)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		String content = mDatabean.get(position).name;
		holder.textState.setText(content);
		// Without keys or JSON data, the row falls back to the secfield subtitle, blank when that
		// is empty.
		if (ListUtils.isEmpty(listkey) || jsonArray == null) {
			holder.subtitle.setVisibility(View.VISIBLE);
			if (StringUtils.isNotEmpty(mDatabean.get(position).secfield)) {
				holder.subtitle.setText(mDatabean.get(position).secfield);
			} else {
				holder.subtitle.setText("");
			}
		} else {
			holder.subtitle.setVisibility(View.GONE);
			for (int i = 0; i < listkey.size(); i++) {
				View view = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
				TextView tvname = (TextView) view.findViewById(R.id.tvname);
				try {
					if (jsonArray != null) {
						JSONObject dataObject = jsonArray.getJSONObject(position);
						if (dataObject != null) {
							// For types MR, Q, Y and R, the lowercased key gets the suffix
							// "ccname"; other types use the lowercased key itself, and an empty
							// result falls back to the plain lowercased key below.
							String keys = "MR".equals(listkey.get(i).type)
											|| "Q".equals(listkey.get(i).type)
											|| "Y".equals(listkey.get(i).type) || "R".equals(listkey.get(i).type) ? listkey.get(i).key.toLowerCase() + "ccname" : listkey.get(i).key.toLowerCase();

							String keyMRYQR = dataObject.optString(keys);
							if (TextUtils.isEmpty(keyMRYQR)){
								keyMRYQR =	dataObject.optString(listkey.get(i).key.toLowerCase());
							}


							// Empty values and the literal "null" add no line, so a row only grows
							// lines for fields that hold data.
							if (!TextUtils.isEmpty(keyMRYQR) && !"null".equals(keyMRYQR)) {
								// Type "c", in either case, is formatted with grouping and two
								// decimals: "1234567.5" becomes "1,234,567.50".
								if ("c".equalsIgnoreCase(listkey.get(i).type)) {
									DecimalFormat df = new DecimalFormat("###,##0.00");
									BigDecimal bd = new BigDecimal(keyMRYQR);
									keyMRYQR = df.format(bd);
								}
								tvname.setText(keyMRYQR);
								holder.ll_allview.addView(view);
							} else {
								tvname.setText("");
							}
						} else {
							tvname.setText("");
						}
					}
				} catch (Exception e) {
					// The try sits inside the loop, so a JSON or number error skips only the
					// current key, and the loop goes on with the next.
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}

	//取消勾选删除移除数据
	private void setdata(String id) {
		if (checklist != null && checklist.contains(id)) {
			int k = checklist.indexOf(id);
			checklist.remove(k);
			checklist2.remove(k);
		}
	}

	//回到外面，勾选改变后，返回最后给外面使用的数值
	public List<GuanJianItem> getmap() {
		return checklist2;
	}

	/**
	 * Example: value "a;;b" with valueName "x;;y" adds a with x and b with y, skipping the empty
	 * middle id. An id already ticked, or one with no name at its index, is not added. valueName
	 * must be non-null whenever value is non-empty.
	 */
	public void setCheck() {
		if (value != null && !"".equals(value)) {
			String[] ids = value.split(";", -1);
			String[] names = valueName.split(";", -1);
			for (int i = 0; i < ids.length; i++) {
				if (!TextUtils.isEmpty(ids[i])) {
					if (!checklist.contains(ids[i]) && names.length >  i) {
						checklist.add(ids[i]);
						checklist2.add(new GuanJianItem(ids[i], names[i], null, null));
					}
				}
			}
		}
	}

	public class ViewHolder {
		TextView textState;
		CheckBox checkBox;
		TextView subtitle;
		LinearLayout ll_allview;
	}
}
