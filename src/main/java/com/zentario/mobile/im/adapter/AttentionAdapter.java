/*
 * Feeds a ListView with a header row followed by one row per followed user. Position 0 is the
 * header showing the list size and a title picked from the guanzhux string; every position p above
 * 0 maps to list index p-1, so getCount is size+1 and getItem returns null for the header. Two
 * view types keep header and user rows from being recycled into each other. Tapping a user row
 * resets shared fields in SaveTemporaryData and opens Myinformation for that user.
 */
package com.zentario.mobile.im.adapter;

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
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;
import com.torrimex.utils.SaveTemporaryData;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<IsFollowmem.followitem> guanzhudatea;
	private String isguanzhu_x;

	public AttentionAdapter(Context context, List<IsFollowmem.followitem> list,
			String guanzhux) {
		this.mContext = context;
		this.guanzhudatea = list;
		this.isguanzhu_x = guanzhux;
		inflater = LayoutInflater.from(context);
		{
			// Parses each logo_colors entry into an int once, so getView only indexes the array;
			// the array must be non-empty because rows use its length as a modulus.
			String[] colorStrings = mContext.getResources().getStringArray(
					R.array.logo_colors);
			colors = new int[colorStrings.length];
			for (int i = 0; i < colorStrings.length; i++) {
				colors[i] = Color.parseColor(colorStrings[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return this.guanzhudatea.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : guanzhudatea.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected int[] colors;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		if (type == 0) {
			// 第0个显示的布局
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cower_item_gz, null);
			}
				// These lookups and setText calls run on every bind, so a recycled header is
				// refreshed with the current size and title.
				RelativeLayout layoutBtn = (RelativeLayout) convertView
						.findViewById(R.id.layoutBtn);
				TextView tvnum_guanzhu = (TextView) convertView
						.findViewById(R.id.num_guanzhu);
				TextView _guanzhu = (TextView) convertView
						.findViewById(R.id.tv_guanzhu);

				tvnum_guanzhu.setText(guanzhudatea.size() + "");
				// Only "beiguanzhu" gets its own title; "guanzhu" and any other value, null
				// included, fall back to zzgz.
				if ("guanzhu".equals(isguanzhu_x)) {
					_guanzhu.setText(mContext.getString(R.string.zzgz));
				} else if ("beiguanzhu".equals(isguanzhu_x)) {
					_guanzhu.setText(mContext.getString(R.string.beiguanzhu));
				} else {
					// 群组都照此处理
					_guanzhu.setText(mContext.getString(R.string.zzgz));
				}

		} else {
			// 其它position显示的布局
			ViewHolder holder;
			// With two view types, a view recycled into this branch came from a user row, so its
			// tag is a ViewHolder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cower_item_x, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.cower_item_text);
				holder.image = (ImageView) convertView
						.findViewById(R.id.cower_image);
				holder.ll = (LinearLayout) convertView
						.findViewById(R.id.childll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The listener is replaced on each bind so the captured position matches the row now
			// shown.
			holder.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears these shared static fields before starting Myinformation; anything
					// reading them later sees the values set here.
					SaveTemporaryData.mSmart = "";
					SaveTemporaryData.detailDyamic = "";
					SaveTemporaryData.GeneralOne = true;
					Intent intent = new Intent(mContext, Myinformation.class);
					intent.putExtra("userId",
							guanzhudatea.get(position - 1)._id);
					intent.putExtra("name", guanzhudatea.get(position - 1).name);
					mContext.startActivity(intent);
				}
			});

			holder.textView.setText(guanzhudatea.get(position - 1).name);
			final String uri = UrlTools.getTopImage(guanzhudatea.get(position - 1)._id);

			// Color follows row position, not user: with five colors, position 7 uses colors[2].
			int i = position % colors.length;
			// ** Load images **
			UserUtils.setLogoRound_z(uri,
					holder.image, colors[i],
					getNickRowName(guanzhudatea.get(position - 1).name), mContext);
		}

		return convertView;
	}

	/**
	 * Returns the last two characters: "Alice" gives "ce", "Al" stays "Al", and null or empty
	 * gives "".
	 */
	public String getNickRowName(String nick) {
		// 取昵称后两位做logo
		if (TextUtils.isEmpty(nick)) {
			nick = "";
		} else {
			if (nick.length() > 2) {
				nick = nick.substring(nick.length() - 2, nick.length());
			}
		}
		return nick;
	}

	class ViewHolder {
		TextView textView;
		ImageView image;
		LinearLayout ll;
	}

}
