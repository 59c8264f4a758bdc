/*
 * Lists users as an avatar plus name, and opens a profile screen for the tapped user. Rows read
 * straight from the list passed to the constructor, and addData appends to that same list. A tap
 * clears two static fields in SaveTemporaryData, sets GeneralOne, and starts Myinformation with
 * the user's id.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.model.Data;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.view.activity.Myinformation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LikeYouAdapter extends BaseAdapter {
	public Context context;
	/**
	 * Shared with the caller, so changes on either side show up in the adapter.
	 */
	public List<Data> mDatabean;
	public String value;

	public LikeYouAdapter(Context context, List<Data> mDatabean) {

		this.context = context;
		this.mDatabean = mDatabean;

	}

	/**
	 * 添加数据
	 */
	public void addData(List<Data> mlist) {
		// Appends in place and does nothing when the list is null; the caller must still call
		// notifyDataSetChanged for the list view to redraw.
		if (mDatabean != null) {
			mDatabean.addAll(mlist);
		}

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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.likeyou_item, null);
			viewHolder.textState = (TextView) convertView.findViewById(R.id.textRelated);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgicon);
			viewHolder.likere = (RelativeLayout) convertView.findViewById(R.id.likere);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL is built from the user's id and loaded asynchronously into the recycled
		// image view.
		String iconPath = UrlTools.getTopImage(mDatabean.get(position).userId);
		ImageLoader.getInstance().displayImage(iconPath, viewHolder.imageView,
				Constants.chater_index_icon_optionst);

		viewHolder.textState.setText(mDatabean.get(position).userName);

		viewHolder.likere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Myinformation.class);
				// The static fields are reset before the screen starts, so the profile opens
				// without values left over from an earlier screen.
				SaveTemporaryData.mSmart = "";
				SaveTemporaryData.detailDyamic = "";
				SaveTemporaryData.GeneralOne = true;
				// The profile screen receives the user id under the "userId" extra.
				intent.putExtra("userId", mDatabean.get(position).userId);
				context.startActivity(intent);
				
			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView textState;
		ImageView imageView;
		RelativeLayout likere;
	}
}
