/*
 * Feeds a ListView with a header row followed by one row per group member or followed user, taken
 * from CnumberBean.NumberData entries. Position 0 shows the list size with an icon and a title
 * chosen by the guanzhux string; position p above 0 shows entry p-1, with an avatar URL built from
 * the entry's id. The header's icon, count and title are written only when the header view is
 * first inflated, so a recycled header keeps the values it had then. Tapping a member row sets
 * shared SaveTemporaryData fields and opens Myinformation.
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
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.bean.CnumberBean;
import com.torrimex.utils.SaveTemporaryData;

import java.util.List;

public class GroupMemperAdatper extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<CnumberBean.NumberData> guanzhudatea;
	private String isguanzhu_x;

	public GroupMemperAdatper(Context context, List<CnumberBean.NumberData> list,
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
		return guanzhudatea.get(position);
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
				RelativeLayout layoutBtn = (RelativeLayout) convertView
						.findViewById(R.id.layoutBtn);
				TextView tvnum_guanzhu = (TextView) convertView
						.findViewById(R.id.num_guanzhu);
				TextView _guanzhu = (TextView) convertView
						.findViewById(R.id.tv_guanzhu);
				ImageView icon_guanzhu = (ImageView) convertView
						.findViewById(R.id.icon_guanzhu);
				// The default icon is set first and replaced only in the "detailmember" case.
				icon_guanzhu.setImageResource(R.drawable.cloudtab_must_003_1);
				tvnum_guanzhu.setText(guanzhudatea.size() + "");
				// Title choice: "detailmember" gives chengyuan with the groupmember icon,
				// "beiguanzhu" gives beiguanzhu, and "guanzhu" or anything else, null included,
				// gives zzgz.
				if ("detailmember".equals(isguanzhu_x)) {// 群成员
					icon_guanzhu.setImageResource(R.drawable.groupmember);
					_guanzhu.setText(mContext.getString(R.string.chengyuan));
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
			// Recycled views here come only from user rows, because getViewTypeCount separates
			// them from the header, so the tag cast holds.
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

			// Set on each bind so the click uses the position now displayed, reading id and name
			// from entry position-1.
			holder.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, Myinformation.class);
					// Unlike AttentionAdapter, this path also sets General to true; mSmart is
					// cleared before startActivity, so all four static values are in place when
					// the activity starts.
					SaveTemporaryData.General = true;
					SaveTemporaryData.detailDyamic = "";
					SaveTemporaryData.GeneralOne = true;
					intent.putExtra("userId",
							guanzhudatea.get(position - 1).id);
					intent.putExtra("name", guanzhudatea.get(position - 1).name);

					SaveTemporaryData.mSmart = "";
					mContext.startActivity(intent);
				}
			});

			holder.textView.setText(guanzhudatea.get(position - 1).name);
			String uri = UrlTools.getTopImage(guanzhudatea.get(position - 1).id);
			// With four colors, row 3 uses colors[3] and row 4 wraps to colors[0]; the color and
			// the nick's last two characters go to setLogoRound_z along with the avatar URI.
			int i = position % colors.length;
			UrlManager.getInterfaceUrl().replace(
					"distributor.action", "chatterGroup.action");
			UserUtils.setLogoRound_z(uri, holder.image, colors[i],
					getNickRowName(guanzhudatea.get(position - 1).name),
					mContext);

		}

		return convertView;
	}

	/**
	 * Keeps the last two characters of the nick, returns shorter nicks unchanged and maps null or
	 * empty to "".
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
