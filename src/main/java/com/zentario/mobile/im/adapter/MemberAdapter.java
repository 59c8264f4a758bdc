/*
 * Feeds a ListView with a header row followed by one row per group entry from
 * CnumberBean.NumberData. Position 0 uses the a_group_oneitem layout to show the list size and a
 * title chosen by the guanzhux string; position p above 0 shows entry p-1's name and an image that
 * Universal Image Loader fetches from a URL built out of the interface URL, the entry id and the
 * server binding. Tapping a row fills shared SaveTemporaryData fields with that entry's data and
 * opens Myinformation. Header contents are written only when the header is first inflated.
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
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<CnumberBean.NumberData> guanzhudatea;
	private String isguanzhu_x;

	public MemberAdapter(Context context, List<CnumberBean.NumberData> list,
                         String guanzhux) {
		this.mContext = context;
		this.guanzhudatea = list;
		this.isguanzhu_x = guanzhux;

		inflater = LayoutInflater.from(context);
		{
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
		// The header has no data, so position 0 returns null and callers must handle that.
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
				convertView = inflater.inflate(R.layout.a_group_oneitem, null);
				RelativeLayout layoutBtn = (RelativeLayout) convertView
						.findViewById(R.id.layoutBtn);
				TextView tvnum_guanzhu = (TextView) convertView
						.findViewById(R.id.num_guanzhu);
				TextView _guanzhu = (TextView) convertView
						.findViewById(R.id.tv_guanzhu);
				ImageView icon_guanzhu = (ImageView) convertView
						.findViewById(R.id.icon_guanzhu);
				// This adapter never swaps the header icon, whatever guanzhux holds.
				icon_guanzhu.setImageResource(R.drawable.cloudtab_must_003_1);
				tvnum_guanzhu.setText(guanzhudatea.size() + "");
				// "chengyuan" gives the qunzu title, "beiguanzhu" gives beiguanzhu, and "guanzhu"
				// or any other value, null included, gives zzgz.
				if ("chengyuan".equals(isguanzhu_x)) {// 群成员
					_guanzhu.setText(mContext.getString(R.string.qunzu));
				} else if ("guanzhu".equals(isguanzhu_x)) {// 我关注
					_guanzhu.setText(mContext.getString(R.string.zzgz));
				} else if ("beiguanzhu".equals(isguanzhu_x)) {// 关注我
					_guanzhu.setText(mContext.getString(R.string.beiguanzhu));
				} else {
					// 群组都照此处理
					_guanzhu.setText(mContext.getString(R.string.zzgz));
				}

			}
		} else {
			// 其它position显示的布局
			ViewHolder holder;
			// Only rows of view type 1 are recycled into this branch, so the stored tag is a
			// ViewHolder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cower_item_x, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.cower_item_text);
				holder.image = (ImageView) convertView
						.findViewById(R.id.cower_image);
				holder.ll = (LinearLayout) convertView
						.findViewById(R.id.childll);
				holder.icon_guanzhu = (ImageView) convertView
						.findViewById(R.id.icon_guanzhu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, Myinformation.class);
					intent.putExtra("userId",
							guanzhudatea.get(position - 1).id);
					intent.putExtra("name", guanzhudatea.get(position - 1).name);
					// Stores the entry's group type, id and name in shared static fields, with
					// mSmart set to "member" and detailDyamic set, all before startActivity so
					// they are in place when Myinformation starts.
					SaveTemporaryData.detailType=guanzhudatea.get(position-1).groupType;
					SaveTemporaryData.mSmart = "member";// 群成员
					SaveTemporaryData.detailDyamic = "detailDyamic";
					SaveTemporaryData.General = true;
					SaveTemporaryData.ID = guanzhudatea.get(position - 1).id;
					SaveTemporaryData.beizhu = guanzhudatea.get(position - 1).name;
					mContext.startActivity(intent);
				}
			});

			holder.textView.setText(guanzhudatea.get(position - 1).name);
			int i = position % colors.length;
			// 加载群组头像
			String url = UrlManager.getInterfaceUrl()
					+ "?serviceName=showChatterImage&type=group&id="
					+ guanzhudatea.get(position - 1).id
					+ "&binding="
					+ RunTimeManager.getInstance().getServerBinding();
			// With id 42 and binding B the URL is the interface URL followed by
			// ?serviceName=showChatterImage&type=group&id=42&binding=B; id and binding are
			// appended as they are, without encoding, and ImageLoader fills holder.image
			// asynchronously using the ImageLoaderUtilsGroup options.
			ImageLoader.getInstance().displayImage(url, holder.image,
					ImageLoaderUtilsGroup.MyDisplayImageOptions());

		}

		return convertView;
	}

	/**
	 * Last two characters of the nick, shorter nicks unchanged, null or empty giving "".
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
		ImageView image, icon_guanzhu;
		LinearLayout ll;
	}

}
