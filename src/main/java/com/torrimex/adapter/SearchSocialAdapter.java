/*
 * Lists social entries by name and description, and returns a chosen entry's url to
 * SearchSocialActivity. The adapter keeps its own copy of the entries, which refData replaces
 * wholesale before asking the list to redraw. Tapping an entry's choose view puts the url in an
 * Intent, sets RESULT_OK and finishes the hosting activity, so the context passed in must be a
 * SearchSocialActivity.
 */
package com.torrimex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.webview.SocialBeanModel;
import com.zentario.mobile.view.activity.SearchSocialActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchSocialAdapter extends BaseAdapter {
	private Context mContext;
	private List<SocialBeanModel.SocialDataBean> dataList = new ArrayList<>();

	public SearchSocialAdapter(Context mContext, List<SocialBeanModel.SocialDataBean> dataList) {
		super();
		this.mContext = mContext;
		// Copies the entries into the adapter's own list, so later changes to the caller's list
		// are not seen until refData is called; a null argument throws.
		this.dataList.addAll(dataList);
	}

	public void refData(List<SocialBeanModel.SocialDataBean> refList) {
		dataList.clear();
		dataList.addAll(refList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Inflates the row and caches its child views only for a new row; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.social_item, null);
			mViewHolder.socialName = (TextView) convertView.findViewById(R.id.social_item_name);
			mViewHolder.socialValue = (TextView) convertView.findViewById(R.id.social_value);
			mViewHolder.socialChose = (TextView) convertView.findViewById(R.id.social_chose);
			mViewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.social_image);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.socialName.setText(dataList.get(position).name);
		mViewHolder.socialValue.setText(dataList.get(position).description);
		// The listener is set again on every bind, so a recycled row returns the url of its
		// current position.
		mViewHolder.socialChose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent();
				it.putExtra("url", dataList.get(position).url);
				((SearchSocialActivity) mContext).setResult(Activity.RESULT_OK, it);
				((SearchSocialActivity) mContext).finish();
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView socialName;
		TextView socialValue;
		ImageView imgIcon;
		TextView socialChose;
	}

}
