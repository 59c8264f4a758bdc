/*
 * Shows the meeting-length options passed in the "data" extra and returns the one the user taps.
 * If the list is missing or empty, onCreate finishes. Otherwise the adapter gets the list, and
 * initListener wires the rows and the close icon. A tapped row returns its label as "DATA" and its
 * value as "SAVEDATA" with RESULT_OK; the close icon finishes without setting a result.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.YuyueSeleteAdapter;
import com.zentario.mobile.entity.YuyueBean;

import java.util.ArrayList;
import java.util.List;

public class YuyueSeleteActivity extends Activity {

	private String content;
	public ListView stateList;
	List<YuyueBean.MeetinglengthOptionsBean> list = new ArrayList<>();
	public YuyueSeleteAdapter mAdapter;
	public TextView bar_title_text;
	private ImageView imgDismiss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_state);
		stateList = (ListView) findViewById(R.id.stateList);
		imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
		// Replaces the initial empty list, so row positions index the same list the adapter shows.
		list = (List<YuyueBean.MeetinglengthOptionsBean>) getIntent().getSerializableExtra("data");
		mAdapter = new YuyueSeleteAdapter(this);
		if (!ListUtils.isEmpty(list)) {
			mAdapter.changeData(list);
		}else {
			// onCreate continues after finish is called, so the adapter and listeners are still
			// set up.
			finish();
		}
		stateList.setAdapter(mAdapter);
		initListener();
	}

	/**
	 * 条目点击与关闭按钮
	 */
	public void initListener() {
		stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("DATA",list.get(position).getLabel());
				intent.putExtra("SAVEDATA",list.get(position).getValue());
				setResult(RESULT_OK,intent);
				finish();
			}
		});

		imgDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
}
