/*
 * Backs a list of group search results, where each row shows a NumberData item's name and an
 * avatar that Universal Image Loader fetches by URL. The adapter keeps its own list. The
 * constructor fills it and addData replaces it, so a caller's later changes to its own list stay
 * hidden until addData is called again.
 */
package com.zentario.mobile.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupAdapter extends BaseAdapter {
	private Context mContext;
	private List<CnumberBean.NumberData> guanzhudatea = new ArrayList<CnumberBean.NumberData>();
	private LayoutInflater inflater;

	public SearchGroupAdapter(Context context, List<CnumberBean.NumberData> guanzhudatea) {
		mContext = context;
		this.guanzhudatea.addAll(guanzhudatea);
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces rather than appends: existing items are cleared, then the new ones are added and
	 * the view is told to refresh. Passing an empty list leaves the adapter empty.
	 */
	public void addData(List<CnumberBean.NumberData> guanzhudatea1) {
		if (this.guanzhudatea != null && this.guanzhudatea.size() > 0) {
			this.guanzhudatea.clear();
		}
		this.guanzhudatea.addAll(guanzhudatea1);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return guanzhudatea.size();
	}

	@Override
	public Object getItem(int i) {
		return guanzhudatea.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids change whenever addData reorders or replaces
		// items.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A recycled row carries its ViewHolder in its tag, so view lookups happen only when a row
		// is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.cower_item_x, null);
			holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
			holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.childll);
			holder.icon_guanzhu = (ImageView) convertView.findViewById(R.id.icon_guanzhu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(guanzhudatea.get(i).name);

		// The avatar URL is the interface URL with serviceName, type=group, the item's id and the
		// server binding appended as query parameters. For example, id 42 gives
		// ...&type=group&id=42&binding=...
		String url = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id=" + guanzhudatea.get(i).id + "&binding=" + RunTimeManager.getInstance().getServerBinding();

		ImageLoader.getInstance().displayImage(url, holder.image, ImageLoaderUtilsGroup.MyDisplayImageOptions());
		return convertView;
	}

	class ViewHolder {
		TextView textView;
		ImageView image, icon_guanzhu;
		LinearLayout ll;
	}
}
