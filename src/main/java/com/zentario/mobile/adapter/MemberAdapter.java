/*
 * Shows a single header row followed by one row per member entry. Position 0 is the header, with
 * the entry count and a caption chosen by isguanzhu_x. Each later position p shows entry p-1 with
 * its name and a group image loaded from a server URL. Tapping an entry sets several static fields
 * in SaveTemporaryData and opens MyinformationGroup with that entry's id and name.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.activity.MyinformationGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberAdapter extends BaseAdapter {
	/**
	 * The list is kept by reference, so changes made by the caller show after a refresh.
	 */
	private List<CnumberBean.NumberData> guanzhudatea;
	private LayoutInflater inflater;
	private Context mContext;
	private String isguanzhu_x;

	public MemberAdapter(Context tabGroup, List<CnumberBean.NumberData> guanzhudatea, String isguanzhu_x) {
		this.mContext = tabGroup;
		this.guanzhudatea = guanzhudatea;
		this.isguanzhu_x = isguanzhu_x;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// One extra row for the header; for example, three entries give four rows.
		return guanzhudatea.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header has no data item, so null is returned for position 0.
		return position == 0 ? null : guanzhudatea.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let the list recycle header views only into position 0 and entry views
		// only into entries, which keeps the getTag cast below valid.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if(position==0) {
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(getItemViewType(position)==0){
			// The header is filled only when first inflated, so a recycled header keeps its
			// earlier count and caption.
			if(view == null){
				view = inflater.inflate(R.layout.a_group_oneitem, null);
				RelativeLayout layoutBtn = (RelativeLayout) view.findViewById(R.id.layoutBtn);
				TextView num_guanzhu = (TextView) view.findViewById(R.id.num_guanzhu);
				TextView tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
				ImageView icon_guanzhu= (ImageView) view.findViewById(R.id.icon_guanzhu);
				icon_guanzhu.setImageResource(R.drawable.cloudtab_must_003_1);
				num_guanzhu.setText(guanzhudatea.size()+"");
				// "chengyuan" selects the group caption and "beiguanzhu" the followed-by caption;
				// "guanzhu" and any other value, including null, show the following caption.
				if("chengyuan".equals(isguanzhu_x)){
					tv_guanzhu.setText(mContext.getString(R.string.qunzu));
				}else if("guanzhu".equals(isguanzhu_x)){
					tv_guanzhu.setText(mContext.getString(R.string.zzgz));
				}else if("beiguanzhu".equals(isguanzhu_x)){
					tv_guanzhu.setText(mContext.getString(R.string.beiguanzhu));
				}else{
					tv_guanzhu.setText(mContext.getString(R.string.zzgz));
				}


			}

		}else {
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.cower_item_x, null);
				holder.textView = (TextView) view.findViewById(R.id.cower_item_text);
				holder.image = (ImageView) view.findViewById(R.id.cower_image);
				holder.ll = (LinearLayout) view.findViewById(R.id.childll);
				holder.icon_guanzhu= (ImageView) view.findViewById(R.id.icon_guanzhu);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			//群成员操作
			holder.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 群成员
					Intent intent = new Intent(mContext, MyinformationGroup.class);
					// position-1 skips the header row.
					intent.putExtra("userId", guanzhudatea.get(position-1).id);
					intent.putExtra("name", guanzhudatea.get(position-1).name);
						// These static fields are app-wide and overwritten on each tap; only
						// userId and name travel in the intent itself.
						SaveTemporaryData.detailType =guanzhudatea.get(position-1).groupType;
					SaveTemporaryData.mSmart = "member";
					SaveTemporaryData.detailDyamic = "detailDyamic";
					SaveTemporaryData.General = true;
					SaveTemporaryData.ID = guanzhudatea.get(position-1).id;
					SaveTemporaryData.beizhu = guanzhudatea.get(position-1).name;
					mContext.startActivity(intent);
				}
			});

			holder.textView.setText(guanzhudatea.get(position-1).name);
			// The image URL combines the interface URL with the showChatterImage service, type
			// group, the entry's id and the current server binding.
			String url = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id="
							+ guanzhudatea.get(position-1).id + "&binding=" + RunTimeManager.getInstance().getServerBinding();
			ImageLoader.getInstance().displayImage(url, holder.image, ImageLoaderUtilsGroup.MyDisplayImageOptions());
					}
		return view;
	}




	class ViewHolder {
		TextView textView;
		ImageView image;
		LinearLayout ll;
		ImageView icon_guanzhu;
	}


	/**
	 * Returns "" for null or empty input, the whole name when it has at most two characters, and
	 * otherwise the last two characters; for example, "abcd" gives "cd".
	 */
	public String getNickRowName(String sendUserName) {
		// 判断是否为空
		if (TextUtils.isEmpty(sendUserName)) {
			return "";
		} else { // 全名
			//小于等于两个直接使用全名
			if (sendUserName.length() <= 2) {
				return sendUserName;
			} else {
				//截取最后两个字符串
				return sendUserName = sendUserName.substring(sendUserName.length() - 2, sendUserName.length());

			}
		}
	}


}
