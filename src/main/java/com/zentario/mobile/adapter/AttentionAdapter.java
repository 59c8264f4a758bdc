/*
 * Feeds a list whose first row is a header and whose other rows each show one follow entry, so row
 * p shows list element p-1. The header shows the entry count, a singular or plural caption and a
 * title picked from the mode string. Each entry row shows the name and a round logo, set by
 * UserUtils.setLogoRound_z from a URL built from the entry's _id, a color cycled from a resource
 * array and the last two characters of the name. Tapping an entry resets three static fields of
 * SaveTemporaryData and opens Myinformation with the entry's id and name.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.IsFollowmem;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<IsFollowmem.followitem> guanzhudatea;

	private Context mContext;
	private String isguanzhu_x;
	protected int[] colors; // 颜色选择

	public AttentionAdapter(Context mContext, List<IsFollowmem.followitem> guanzhudatea, String isguanzhu) {
		this.mContext = mContext;
		this.guanzhudatea = guanzhudatea;
		this.isguanzhu_x = isguanzhu;
		inflater = LayoutInflater.from(mContext);

		// Colors are parsed once here, and a malformed string makes Color.parseColor throw. The
		// array must hold at least one color, because getView takes position % colors.length,
		// which throws ArithmeticException for zero.
		String[] colorStrings = mContext.getResources().getStringArray(R.array.logo_colors);
		colors = new int[colorStrings.length];
		for (int i = 0; i < colorStrings.length; i++) {
			colors[i] = Color.parseColor(colorStrings[i]);
		}
	}

	@Override
	public int getCount() {
		// The extra row is the header, so an empty list still yields one row, which shows a count
		// of 0.
		return guanzhudatea.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header has no backing item, so position 0 returns null and later positions shift
		// back by one.
		return position == 0 ? null : guanzhudatea.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// There are two view types, so a recycled header view is only ever passed back for
		// position 0. This lets the header branch reuse convertView without a tag check.
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);

		ViewHolder holder = null;

		if (type == 0) {

			if (convertView == null) {
				// Header views are looked up on every bind instead of through a ViewHolder,
				// because the header is a single row.
				convertView = inflater.inflate(R.layout.cower_item_gz, null);
			}
				// The header texts are filled on every bind so they follow the current list.
				RelativeLayout layoutBtn = (RelativeLayout) convertView.findViewById(R.id.layoutBtn);
				TextView num = (TextView) convertView.findViewById(R.id.num_guanzhu);
				TextView tv = (TextView) convertView.findViewById(R.id.tv_guanzhu);
				TextView tv_num = (TextView) convertView.findViewById(R.id.guanzhu_num_help_tv);
				num.setText("" + guanzhudatea.size());
				// Only counts above one use the plural string, so both 0 and 1 use the singular
				// form.
				if (guanzhudatea.size()>1){
					tv_num.setText(mContext.getString(R.string.guanzhu_tvs));
				}else {
					tv_num.setText(mContext.getString(R.string.guanzhu_tv));
				}
				// Calling equals on the literals keeps a null mode safe. Any value other than
				// "beiguanzhu", null included, gets the same zzgz text as "guanzhu".
				if ("guanzhu".equals(isguanzhu_x)) {
					tv.setText(mContext.getString(R.string.zzgz));
				} else if ("beiguanzhu".equals(isguanzhu_x)) {
					tv.setText(mContext.getString(R.string.beiguanzhu));
				}else {
					tv.setText(mContext.getString(R.string.zzgz));
				}
		} else {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cower_item_x, null);
				holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
				holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
				holder.ll = (LinearLayout)convertView.findViewById(R.id.childll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is replaced on every bind, so a recycled row opens the entry it now
			// shows and not the one it was inflated for.
			holder.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// These static fields are reset before the activity starts.
					SaveTemporaryData.mSmart = "";
					SaveTemporaryData.detailDyamic = "";
					SaveTemporaryData.GeneralOne = true;
					Intent intent = new Intent(mContext, Myinformation.class);
					intent.putExtra("userId", guanzhudatea.get(position - 1)._id);
					intent.putExtra("name", guanzhudatea.get(position - 1).name);
					mContext.startActivity(intent);

				}
			});
			holder.textView.setText(guanzhudatea.get(position -1).name);
			String url = UrlTools.getTopImage(guanzhudatea.get(position -1)._id);// 得到图片路径
			// The index uses the adapter position, so the header offset shifts the cycle. With 5
			// colors, the first entry (position 1) gets colors[1] and position 7 gets colors[2].
			int colorindex = position % colors.length;
			UserUtils.setLogoRound_z(url, holder.image, colors[colorindex], getNickRowName(guanzhudatea.get(position -1).name), mContext);
		}
		return convertView;
	}

	/**
	 * A null or empty name gives "", a name of up to two characters is returned whole, and longer
	 * names give their last two characters, e.g. "Alexander" gives "er".
	 */
	public String getNickRowName(String name) {
		String row_names = "";
		if (TextUtils.isEmpty(name)) {
			return row_names;
		} else {
			if (name.length() <= 2) {
				return name;
			} else {
				String row_name = name.substring(name.length() - 2, name.length());
				return row_name;
			}
		}
	}

	/**
	 * Only entry rows carry this holder as their tag.
	 */
	class ViewHolder {

		TextView textView;
		ImageView image;
		LinearLayout ll;

	}

}
