/*
 * Lets the user pick one record from a list of arbitrary objects. Each item is serialized to JSON
 * with Gson, so its fields are read by name. A row shows a title and up to three values chosen by
 * the header list. Tapping a row sends the pick back through result code 11 and finishes
 * EventTaskBusinessActivity.instance, so that static instance must be set while the list is shown.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.view.activity.EventTaskBusinessActivity;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NEventTaskBusinessdapter extends BaseAdapter {
	public Context context;
	/**
	 * The adapter owns these lists; the constructor copies the caller's items into them.
	 */
	public List<Object> mList = new ArrayList<>();
	public List<Object> mHeaderList = new ArrayList<>();
	public String search;
	/**
	 * One value is shared by every row and every click handler, and each bind or tap overwrites
	 * it.
	 */
	String smartName = null;

	/**
	 * Copying means later changes to the caller's lists do not reach the adapter; a null item list
	 * throws, while a null header list just gives rows without value lines.
	 */
	public NEventTaskBusinessdapter(List<Object> list, Context context, String search, List<Object> mHeaderList) {
		mList.clear();
		this.mHeaderList.clear();
		this.mList.addAll(list);
		this.context = context;
		this.search = search;
		if (mHeaderList != null) {
			this.mHeaderList.addAll(mHeaderList);
		}
	}

	/**
	 * Replaces the items, where addData appends; the list is cleared and notified before the new
	 * items are added and notified again.
	 */
	public void changeData(List<NewcontactLixnxi.Custom> l) {
		if (mList != null) {
			mList.clear();
		}
		notifyDataSetChanged();
		mList.addAll(l);
		notifyDataSetChanged();
	}

	public void addData(List<Object> l) {
		if (mList == null) {
			mList = new ArrayList<Object>();
		}
		mList.addAll(l);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size() == 0 ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Lets callers refresh the list after changing the public mList directly.
	 */
	public void setNotifiation() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.custom_list_item, null);
			viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);
			viewHolder.customName2 = (TextView) convertView.findViewById(R.id.customName2);
			viewHolder.LinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			viewHolder.customLayout = (LinearLayout) convertView.findViewById(R.id.customLayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Object item = mList.get(position);
		Gson gson = new Gson();
		String json = gson.toJson(item);

		// A recycled row still holds the value lines from its last bind, so they are removed
		// before new ones are added.
		viewHolder.customLayout.removeAllViews();
		try {
			final JSONObject jsonObject = new JSONObject(json);

			// 最多显示前三个表头字段的值
			for (int i = 0; i < mHeaderList.size(); i++) {
				// Only headers at index 0, 1 and 2 produce value lines; later headers are ignored.
				if (i <= 2) {

					View view = LayoutInflater.from(context).inflate(R.layout.chazhao_one_automatic, null);
					TextView tv = (TextView) view.findViewById(R.id.tvname);
					try {
						Object data = mHeaderList.get(i);

						Gson gson1111 = new Gson();
						String json1111 = gson1111.toJson(data);

						JSONObject jsonObject1111 = new JSONObject(json1111);
						String ftype = jsonObject1111.optString("ftype");
						String strFidld = jsonObject1111.optString("fieldname");
						// For these ftypes the value is read from the field name plus "ccname",
						// e.g. "ownerid" reads "owneridccname"; if that is empty, the plain field
						// is read instead.
						if ("Y".equals(ftype) || "R".equals(ftype) || "MR".equals(ftype) || "Q".equals(ftype)) {
							strFidld = String.format("%s%s", strFidld, "ccname");
						}

						String frame = jsonObject.optString(strFidld);
						if (TextUtils.isEmpty(frame)) {
							frame = jsonObject.optString(jsonObject1111.optString("fieldname"));
						}
						if (!TextUtils.isEmpty(frame)) {
							// Formats with grouping and two decimals, e.g. "1234.5" becomes
							// "1,234.50"; a non-numeric value makes BigDecimal throw, so only that
							// header's line is dropped.
							if ("c".equals(ftype) || "C".equals(ftype)) {
								DecimalFormat df = new DecimalFormat("###,##0.00");
								frame = df.format(new BigDecimal(frame));
							}
							tv.setText(frame);
							viewHolder.customLayout.addView(view);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			final String name = jsonObject.optString("name");
			final String recordtypeccname = jsonObject.optString("recordtypeccname");
			final String owneridccname = jsonObject.optString("owneridccname");
			final String ownerid = jsonObject.optString("ownerid");
			final String id = jsonObject.optString("id");
			// Title precedence is name, then recordtypeccname, then owneridccname, and finally the
			// literal text "null".
			if (TextUtils.isEmpty(name)) {
				if (TextUtils.isEmpty(recordtypeccname)) {
					if (TextUtils.isEmpty(owneridccname)) {
						smartName = "null";
					} else {
						smartName = owneridccname.trim();
					}
				} else {
					smartName = recordtypeccname.trim();
				}
				viewHolder.customName.setText(smartName);
			} else {
				smartName = name.trim();
				viewHolder.customName.setText(smartName);
			}

			// The listener is replaced on every bind, so it captures only the values of the item
			// now shown.
			viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String mId = null;
					// The record id is returned only when the item has a name; in the other three
					// cases ownerid is returned.
					if (TextUtils.isEmpty(name)) {
						if (TextUtils.isEmpty(recordtypeccname)) {
							if (TextUtils.isEmpty(owneridccname)) {
								smartName = "null";
								mId = ownerid;
							} else {
								smartName = owneridccname.trim();
								mId = ownerid;
							}
						} else {
							smartName = recordtypeccname.trim();
							mId = ownerid;
						}
					} else {
						smartName = name.trim();
						mId = id;
					}
					// The returned name is the object name joined to the title with "-".
					String mName = EventTaskBusinessActivity.instance.getObjName() + "-" + smartName;
					Intent intent = new Intent();
					intent.putExtra("mName", mName);
					intent.putExtra("mId", mId);
					intent.putExtra("objid", EventTaskBusinessActivity.instance.getObjid());
					intent.putExtra("prefix", EventTaskBusinessActivity.instance.getPrefixs());
					intent.putExtra("mMchengSmart", EventTaskBusinessActivity.instance.getMchengSmart());
					intent.putExtra("jingweidula", jsonObject.optString("jingweidula"));
					intent.putExtra("jingweiduco", jsonObject.optString("jingweiduco"));
					intent.putExtra("kkxxdz", jsonObject.optString("khxxdz"));
					EventTaskBusinessActivity.instance.setResult(11, intent);
					EventTaskBusinessActivity.instance.finish();

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public class ViewHolder {
		TextView customName;
		TextView customName2;
		LinearLayout LinearLayout;
		LinearLayout customLayout;
	}

}
