/*
 * Lists events showing subject, begin time, end time and remark. Tapping a row opens the detail
 * screen through SjAndRwDetailActivity.StartSjAndRw with mode 1 and the event id, then sets
 * SaveTemporaryData.isJiLuLeiLing. The context-only constructor leaves mList null, so changeData
 * must run before the list is bound or addData is called. changeData creates the list when it is
 * missing.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.NewEventEntity;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter{
	private Context context;
	private List<NewEventEntity>mList;
	/**
	 * Keeps the caller's list itself, so a later changeData clears that same list object before
	 * refilling it.
	 */
	public EventListAdapter(Context context,List<NewEventEntity>mList){
		this.context=context;
		this.mList=mList;
	}
    public EventListAdapter(Context context){
        this.context=context;
    }
	/**
	 * Needs mList already set; after the context-only constructor this throws until changeData has
	 * been called.
	 */
	public void addData(List<NewEventEntity>list){
		this.mList.addAll(list);
		notifyDataSetChanged();
	}
	public void changeData(List<NewEventEntity>list){
		if(mList!=null){
			mList.clear();
		}else{
			mList=new ArrayList<>();
		}
		mList.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mList.size();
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
		ViewCache viewCache;
		if(convertView==null){
			viewCache=new ViewCache();
			convertView=LayoutInflater.from(context).inflate(R.layout.event_item, null);
			viewCache.ll=(LinearLayout) convertView.findViewById(R.id.event_item);
			viewCache.title=(TextView) convertView.findViewById(R.id.eventTitle);
			viewCache.startTime = (TextView) convertView.findViewById(R.id.eventstarttime);
			viewCache.endTime = (TextView) convertView.findViewById(R.id.eventendtime);
			viewCache.comment=(TextView) convertView.findViewById(R.id.eventcomment);
			convertView.setTag(viewCache);
		}else{
			viewCache=(ViewCache) convertView.getTag();
		}
		viewCache.title.setText(mList.get(position).subject);
		viewCache.startTime.setText(mList.get(position).begintime);
		viewCache.endTime.setText(mList.get(position).endtime);
		viewCache.comment.setText(mList.get(position).remark);
		// A fresh listener is attached on every bind so it captures this bind's position; a
		// recycled row then opens its current event, not the one it showed before.
		viewCache.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// The flag is set only after the start call returns. The catch logs
					// exceptions, so a failed start leaves the flag unchanged.
					SjAndRwDetailActivity.StartSjAndRw(context,1,mList.get(position).id);
					SaveTemporaryData.isJiLuLeiLing=true;
				}catch (Exception e){
					Log.e("EventListAdapter", "Failed to open event detail", e);
                }
			}
		});

		return convertView;
	}
	class ViewCache{
		LinearLayout ll;
		TextView title;
		TextView startTime;
		TextView endTime;
		TextView comment;
	}
}
