/*
 * Backs a ListView of search results (SearchEntity) and shows at most the first ten. Each name has
 * its <em> markers stripped, and the first occurrence of the search text sousuo is coloured. The
 * constructor parses the response string once into datalist, the array under data.data. A tap
 * opens SkyEyeResultActivity with the entity and, when present, the datalist element at the same
 * position. isEntityMenuTab is a separate URL-pattern check that uses none of the list state.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.model.SearchEntity;
import com.zentario.mobile.view.activity.SkyEyeResultActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkyEyeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<SearchEntity> list;
	private Context context;
	private String sousuo, resp;
	JSONArray datalist;
	private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

	public SkyEyeAdapter(Context context, List<SearchEntity> demolist, String sousuo,
						 String resp) {
		this.mInflater = LayoutInflater.from(context);
		this.list = demolist;
		this.context = context;
		this.sousuo = sousuo;
		this.resp = resp;
		// If resp cannot be parsed, the exception is only printed. If it has no "data" object,
		// datalist stays null; taps then send only the DATA extra.
		try {
			JSONObject jsonObject = new JSONObject(resp);

			JSONObject data = jsonObject.optJSONObject("data");
			if (data != null) {
				datalist = data.optJSONArray("data");
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// Caps the row count at ten: 25 results show 10 rows, 3 results show 3, and an empty list
		// shows none.
		if (list.size() > 0) {
			if (list.size() > 10) {
				return 10;
			} else {
				return list.size();
			}
		} else {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Standard convertView reuse: the first inflate stores a ViewHolder in the tag, and
		// recycled rows fetch it back instead of calling findViewById again.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.skt_eye_item, null);
			holder.textViewname = (TextView) convertView.findViewById(R.id.search_sky_name);
			holder.imageView = (ImageView) convertView.findViewById(R.id.sky_kehu);

			holder.re_layout = (RelativeLayout) convertView.findViewById(R.id.re_layout);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		try {

			// Strips the markers in place on the entity, so the DATA extra sent on tap also
			// carries the cleaned name. For example, "<em>Acme</em> Ltd" becomes "Acme Ltd".
			if (list.get(position).name.contains("</em>")) {
				list.get(position).name = list.get(position).name.replace("</em>", "");
			}
			if (list.get(position).name.contains("<em>")){
				list.get(position).name = list.get(position).name.replace("<em>", "");
			}

			SpannableString span = new SpannableString(list.get(position).name);
			// Colours the first match of sousuo. For "Acme Ltd" with sousuo "Acme", the span
			// covers 0 to 4. If sousuo is absent, indexOf gives -1 and setSpan throws; the catch
			// then shows the plain name, or "" for a null name.
			span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_E5851A)), list.get(position).name.indexOf(sousuo), list.get(position).name.indexOf(sousuo) + sousuo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.textViewname.setText(span);
		} catch (Exception e) {
			if (list.get(position).name == null) {
				holder.textViewname.setText("");
			} else {
				holder.textViewname.setText(list.get(position).name);
			}

		}



		// The icon shows only when isexist is the string "true" and the cleaned name is not
		// exactly the search text.
		if ("true".equals(list.get(position).isexist) && !sousuo.equals(list.get(position).name)) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);

		}
		holder.re_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent(context, SkyEyeResultActivity.class);
				intent.putExtra("DATA", (Serializable) list.get(position));


				// JsonData is attached only when datalist exists and has an element at this row's
				// index.
				if (null!=datalist&&datalist.length()>position) {
					try {
						intent.putExtra("JsonData", datalist.get(position).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * The "rep" pattern is tested first because a URL containing "query.action?obj=rep" would
	 * usually also match the general "/query.action?obj=" test below.
	 */
	public boolean isEntityMenuTab(String from) {
		if (StringUtils.contains(from , "query.action?obj=rep")) {
			return false;
		}
		return StringUtils.contains(from ,"/query.action?obj=");
	}


	class ViewHolder {
		public RelativeLayout re_layout;
		public TextView textViewname;
		public ImageView imageView;
	}
}
