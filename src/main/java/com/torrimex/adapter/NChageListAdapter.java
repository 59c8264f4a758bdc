/*
 * Lists customer names and colours the first occurrence of the search text in each name with the
 * bg_b colour. Rows are recycled through a ViewHolder kept in each row's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.QueryCustomListBean;

import java.util.List;

public class NChageListAdapter extends BaseAdapter {

	public Context context;
	public List<QueryCustomListBean.CustomData.Custom> mList;
	public String search;

	public NChageListAdapter(List<QueryCustomListBean.CustomData.Custom> alist, Context context, String search) {

		this.mList = alist;
		this.context = context;
		this.search = search;
	}

	@Override
	public int getCount() {
		return mList.size()==0?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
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
			convertView = View.inflate(context, R.layout.custom_list_item, null);
			viewHolder.customName=(TextView) convertView
					.findViewById(R.id.customName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Example: name "ABCD" with search "BC" gives st 1 and ed 3, so characters 1 and 2 are
		// coloured.
		ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources()  
                .getColor(R.color.bg_b));  
		SpannableStringBuilder ssb = new SpannableStringBuilder(mList  
                .get(position).name.toString());  
		int st= mList.get(position).name.toString().indexOf(search);
		
		
        int ed = st+search.length(); 

     // When search does not occur, the name is shown trimmed. When it does occur, the untrimmed
     // name is used so the span offsets, found on the untrimmed text, still line up.
     if(st==-1){
    	 viewHolder.customName.setText(mList.get(position).name.toString().trim());
     }else {
 		ssb.setSpan(redSpan, st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
 		viewHolder.customName.setText(ssb);

	}
		
		return convertView;
	}


	public class ViewHolder {
		TextView customName;
	}
}
