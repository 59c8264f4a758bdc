/*
 * Shows a menu of actions for one DynamicModel post. Each row displays an item's editName, and a
 * tap dispatches on the item's tag either to a NewCreateSaveIml call or to a sharing screen, then
 * finishes the host activity. pos is passed unchanged to the NewCreateSaveIml calls, and
 * dynamicModel is set only by the four-argument constructor.
 */
package com.torrimex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.im.ui.SearchGroupActivity;
import com.zentario.mobile.view.activity.ShareDynamicActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class DynamicEditAdapter extends BaseAdapter {

	private DynamicAdapter.OnItemListener onItemListener;

	@Override
	public int getCount() {

		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final Activity context;
	public String content = "";// 搜索框里的内容
	public List<DynamicModel> datalist = new ArrayList<DynamicModel>();
	public DynamicEditAdapter(Context activity, List<DynamicModel> list, String pos) {
		this.context = (Activity) activity;
		datalist = list;
		this.pos = pos;
	}
	String pos;
	DynamicModel dynamicModel;
	/**
	 * Needed when the menu holds 编辑 or 收藏 items, since those branches read dynamicModel.id or pass
	 * dynamicModel on.
	 */
	public DynamicEditAdapter(Context activity, List<DynamicModel> list, String pos,DynamicModel dynamicModel) {
		this.context = (Activity) activity;
		datalist = list;
		this.pos = pos;
		this.dynamicModel = dynamicModel;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		convertView = View.inflate(context, R.layout.dyna_edit__item, null);
		
		TextView textState = (TextView) convertView.findViewById(R.id.textState);
		RelativeLayout itemLayout = (RelativeLayout) convertView.findViewById(R.id.commoniteam);
		textState.setText(datalist.get(position).editName);
		// Colour is chosen by editName while the click action is chosen by tag, so the two fields
		// are read independently.
		if("删除".equals(datalist.get(position).editName)){
			textState.setTextColor(context.getResources().getColor(R.color.color_C23834));
		}
		itemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tag that matches none of the branches does nothing and leaves the activity
				// open; each matched branch ends with finish().
				if("删除".equals(datalist.get(position).tag)){
					//删除
					NewCreateSaveIml.getInstance().setdelete(pos,datalist.get(position).editId,datalist.get(position).authorId);
					context.finish();

				}
				else if("编辑".equals(datalist.get(position).tag)){
					//编辑
					NewCreateSaveIml.getInstance().setEdit(pos,dynamicModel.id);
					context.finish();
				}
				else if("收藏".equals(datalist.get(position).tag)){
					//收藏
					NewCreateSaveIml.getInstance().setshoucang(pos,dynamicModel);
					context.finish();
				}
				else if("将微贴共享给我的追随者".equals(datalist.get(position).tag)){
					//将微贴共享给我的追随者
					Intent intent = new Intent(context,ShareDynamicActivity.class);
					intent.putExtra("chatId", datalist.get(position).editId);
					context.startActivity(intent);
					context.finish();

				}
				else if("将微贴共享到组".equals(datalist.get(position).tag)){
					//将微贴共享到组
					Intent intent = new Intent(context,SearchGroupActivity.class);
					intent.putExtra("chatId", datalist.get(position).editId);
					context.startActivity(intent);
					context.finish();

				}
			}
		});

		return convertView;
	}

}
