/*
 * Lists members of a small group, showing for each one an avatar fetched by URL plus name, access
 * level and team role. Rows are recycled through a ViewHolder kept in the view's tag. The avatar
 * URL prefix is built once per adapter, and each row's user id is appended to it.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.SmallGroup;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NsmallGroupAdapter extends BaseAdapter
{

	public Context context;
	/**
	 * The list is raw-typed. getView casts each element to SmallGroup.GroupData.Sgroup, so any
	 * other element type throws ClassCastException.
	 */
	public List mList;
	/**
	 * Evaluated when the adapter is constructed, so the server binding is fixed at that moment. A
	 * later binding change needs a new adapter.
	 */
	public String url = UrlManager.getInterfaceUrl()
			+ "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=showChatterImage&type=user&id=";

	// 避免重新计算,或者多次findViewById

	public class ViewHolder
	{
		ImageView mHeader;
		TextView mName;
		TextView mQuanxian;

		TextView mZhiwei;
	}

	public NsmallGroupAdapter(Context context, List mList)
	{

		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount()
	{// 获取item的个数
		return (mList == null) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		ViewHolder holder;
		// Views are looked up only on first inflation. A recycled row gets its holder back from
		// the tag.
		if (convertView == null)
		{
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.small_group_item, null);
			holder.mHeader = (ImageView) view.findViewById(R.id.imgHeader);
			holder.mName = (TextView) view.findViewById(R.id.textName);
			holder.mQuanxian = (TextView) view.findViewById(R.id.textQdu);
			holder.mZhiwei = (TextView) view.findViewById(R.id.zhiweis);
			view.setTag(holder);
		} else
		{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		SmallGroup.GroupData.Sgroup data = (SmallGroup.GroupData.Sgroup) mList.get(position);

		// The URL is the prefix with the user id appended, and it is loaded with the circular
		// display options.
		ImageLoader.getInstance().displayImage(url + data.userid, holder.mHeader,
				ImageLoaderUtils_circle.MyDisplayImageOptions());

		holder.mName.setText(data.username);
		holder.mQuanxian.setText(data.opportunityaccesslevel);

		holder.mZhiwei.setText(data.teammemberrole);
		return view;
	}

}
