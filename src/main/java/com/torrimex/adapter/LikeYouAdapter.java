/*
 * Shows Data entries as rows with an avatar, loaded by the image loader from a URL built from
 * userId, and the user's name. Tapping a row resets three SaveTemporaryData static fields and
 * opens Myinformation with that row's userId as an extra. The list given to the constructor is
 * kept as is and appended to by addData.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.model.Data;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LikeYouAdapter extends BaseAdapter {
	public Context context;
	public List<Data> mDatabean;
	public String value;
	public LikeYouAdapter(Context ctx,List<Data> bean) {
		this.context = ctx;
		mDatabean = bean;
	}
	/**
	 * Appends to the shared list without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void addData(List<Data> bean){
		if (mDatabean!=null) {
			mDatabean.addAll(bean);
		}
	}
	@Override
	public int getCount() {
		return mDatabean.size() ;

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
		// Rows are recycled through the ViewHolder stored as the view's tag.
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(context,R.layout.likeyou_item, null);
			mViewHolder.textState = (TextView) convertView.findViewById(R.id.textRelated);
			mViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgicon);
			mViewHolder.likere = (RelativeLayout) convertView.findViewById(R.id.likere);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		String url = UrlTools.getTopImage(mDatabean.get(position).userId);
		// Loading on every bind replaces the image left over on a recycled row.
		ImageLoader.getInstance().displayImage(url,mViewHolder.imageView, Constants.chater_index_icon_optionst);
		mViewHolder.textState.setText(mDatabean.get(position).userName);
		// The listener is set again on each bind so a recycled row opens the user at its current
		// position; the static fields are reset before the activity starts.
		mViewHolder.likere.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Myinformation.class);
				SaveTemporaryData.mSmart = "";
				SaveTemporaryData.detailDyamic = "";
				SaveTemporaryData.GeneralOne = true;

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
