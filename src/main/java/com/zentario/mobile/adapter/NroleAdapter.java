/*
 * Fills a popup list with role levels, one TextView per entry, and reuses recycled rows through a
 * ViewHolder stored in the view's tag. A null list gives a count of zero.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.RoleAuthority;

import java.util.List;

public class NroleAdapter extends BaseAdapter
{

	private Context context;
	private List<RoleAuthority.Levels> mListLevels;

	// 避免重新计算,或者多次findViewById

	public class ViewHolder
	{
		TextView mRoleName;
	}

	public NroleAdapter(Context context, List<RoleAuthority.Levels> mList)
	{
		this.context = context;
		this.mListLevels = mList;
	}

	@Override
	public int getCount()
	{// 获取item的个数
		return (mListLevels == null) ? 0 : mListLevels.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mListLevels.get(position);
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
		// A recycled row already carries its holder in its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null)
		{
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.pop_list_item, null);
			holder.mRoleName = (TextView) view.findViewById(R.id.roleName);
			view.setTag(holder);
		} else
		{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Shows codetext when value is null, otherwise value. An entry with value "x" and codetext
		// "y" displays "x".
		if (mListLevels.get(position).value == null)
		{
			holder.mRoleName.setText(mListLevels.get(position).codetext);
		} else
		{
			holder.mRoleName.setText(mListLevels.get(position).value);
		}

		return view;
	}

}
