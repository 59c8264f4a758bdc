/*
 * Flattens grouped schedule entries into one list and shows each entry either as a task row with a
 * completion checkbox or as an event row with a start time. A date header is shown over each row,
 * and in refresh mode 2 it is hidden on rows whose weekofdate repeats the one before. Tapping a
 * task checkbox runs a chain: a permission request, then setSendData, then either immediate
 * completion or a status dialog, then createJson and updateState. That chain keeps its state in
 * adapter fields (position, id, state, completion flag, and the row's checkbox and image), so a
 * second tap before the requests return overwrites them. The static maps imageBool and checkBool
 * are keyed by flat position and shared by every instance of this adapter.
 */
package com.zentario.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程任务adapter
 */
public class NScheduleListAdapter extends BaseAdapter {

	public List<ScheduleListBean.ScheduleListIten> data;
	public Context mContext;
	/**
	 * Static, so it is shared by all instances. A position is present while its status update is
	 * pending, and the row shows the update image during that time.
	 */
	public static Map<Integer, Boolean> imageBool = new HashMap<Integer, Boolean>();
	/**
	 * Static completion state per flat position. It is filled from server data on the "noClick"
	 * pass and set after a successful update.
	 */
	public static Map<Integer, Boolean> checkBool = new HashMap<Integer, Boolean>();
	/**
	 * Static result of the most recent update request, set from the "result" field of the
	 * response.
	 */
	public static boolean isSuccess = false;
	/**
	 * The language is read once, when the adapter is created.
	 */
	public String mEns=RunTimeManager.getInstance().getlanguage();
	public int mIntListScroll;
	public NScheduleListAdapter(Context context) {
		this.mContext = context;
	}

	public void setScheduleData(List<ScheduleListBean.ScheduleListIten> data) {
		this.data = data;
		// The row count is added to, not replaced, so setContentZero has to be called before new
		// data is supplied.
		getDataListContentSize(this.data);

	}

	List<String> listnum=new ArrayList<String>();
	public int mItemContent=0;
	public  List<ScheduleListBean.ScheduleListIten.DataList> datalistChile=new ArrayList<ScheduleListBean.ScheduleListIten.DataList>();
	public void getDataListContentSize(List<ScheduleListBean.ScheduleListIten> list) {
		datalistChile.clear();
		for (int i = 0; i < list.size(); i++) {
			// mItemContent accumulates across calls while datalistChile is cleared first. For
			// groups of 2 and 3 entries the count becomes 5, and a second call with the same data
			// gives 10 while the list still holds only 5.
			mItemContent = mItemContent + list.get(i).datalist.size();
			datalistChile.addAll(list.get(i).datalist);
		}

		//循环设置数据是否相同
		String DataStour="11";
		// Marks ishave "true" on each entry whose weekofdate equals the last non-null weekofdate
		// before it. For weeks [A, A, null, A, B], entries 1 and 3 are marked, because the null
		// entry is skipped and A carries over. This pass never sets ishave back to any other
		// value.
		for (int i = 0; i < datalistChile.size(); i++) {
			if (datalistChile.get(i).weekofdate!=null) {
				if (DataStour.equals(datalistChile.get(i).weekofdate)) {
					datalistChile.get(i).ishave="true";
				}
				DataStour=datalistChile.get(i).weekofdate;
			}
		}
		
	}

	@Override
	public int getCount() {
		
		// The count comes from the accumulated mItemContent, not from datalistChile.size().
		return mItemContent;
	}

	@Override
	public Object getItem(int position) {
		return datalistChile.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the holder of whichever row was bound last; binding reads it only through the
	 * parameter passed to setHolderView.
	 */
	private ViewHolder mViewHolder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.schedule_list_item_child, null);
			mViewHolder = new ViewHolder();
			mViewHolder.mSubject = (TextView) convertView.findViewById(R.id.schedule_name);
			mViewHolder.mTime = (TextView) convertView.findViewById(R.id.time);
			mViewHolder.mRelativeName = (TextView) convertView.findViewById(R.id.textViewRelate);
			mViewHolder.mContent = (TextView) convertView.findViewById(R.id.schedule_namevalue);
			mViewHolder.mTimeRedLine = (TextView) convertView.findViewById(R.id.schedule_time);
			mViewHolder.mEvent = (TextView) convertView.findViewById(R.id.imgScheView);
			mViewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkMark);
			mViewHolder.mUpdataImage = (ImageView) convertView.findViewById(R.id.imgUpdate);
			mViewHolder.mDatalinelayout = (RelativeLayout) convertView.findViewById(R.id.layoutTopline);
			mViewHolder.textViewData = (TextView) convertView.findViewById(R.id.textViewData);
			mViewHolder.textViewWeek = (TextView) convertView.findViewById(R.id.textViewWeek);
			mViewHolder.mRelativeLayout = (LinearLayout) convertView.findViewById(R.id.relativeLayout);
			mViewHolder.mFenpeiLayout = (LinearLayout) convertView.findViewById(R.id.fenpeiLayout);
			mViewHolder.mTextViewFenPei = (TextView) convertView.findViewById(R.id.textViewFenPei);
			mViewHolder.tVstartOrEnd = (TextView) convertView.findViewById(R.id.tVstartOrEnd);
			mViewHolder.mContantviewLayout = (RelativeLayout) convertView.findViewById(R.id.contantviewLayout);

			convertView.setTag(mViewHolder);

		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		setHolderView(mViewHolder, position);
		return convertView;
	}

	public int mInt=0;

	/**数据刷新模式
	 * @param i  刷新模式
	 */
	public void setIsFresh(int i) {
		// A mode value of 2 makes setHolderView hide the date header on rows marked ishave.
		mInt=i;
	}
	public void setListSroll(int i) {
		mIntListScroll=i;
	}
	List<Integer> list=new ArrayList<Integer>();
	public List<Integer> mIsResect=new ArrayList<Integer>();
	public void setHolderView(ViewHolder holder, final int position) {
		final ScheduleListBean.ScheduleListIten.DataList dataList = datalistChile.get(position);
		// A null monthdate hides the header. Otherwise the date is shown, with dashes replaced by
		// slashes for English.
		if (dataList.monthdate==null) {
			holder.mDatalinelayout.setVisibility(View.GONE);
		}else {
			holder.mDatalinelayout.setVisibility(View.VISIBLE);
			if ("en".equals(mEns)) {
				String str=dataList.monthdate.replace("-", "/");
				holder.textViewData.setText(str);
			}else {
				holder.textViewData.setText(dataList.monthdate);
			}
			holder.textViewWeek.setText(dataList.weekofdate);
			//设置数据重复显示
			if (2 ==mInt) {
				if ("true".equals(dataList.ishave)) {
					holder.mDatalinelayout.setVisibility(View.GONE);
					// The position is added again on every rebind, so this list can hold
					// duplicates.
					mIsResect.add(position);
				}else {
					holder.mDatalinelayout.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// The first row always shows its header, which overrides both the null-date case and the
		// duplicate-week case.
		if (position==0) {
			holder.mDatalinelayout.setVisibility(View.VISIBLE);
		}

		// Task rows ("1") show the checkbox and the expiry date. Event rows show the subject and
		// the begin time, and always hide the update image.
		if ("1".equals(dataList.istask)) {
			holder.mCheckBox.setVisibility(View.VISIBLE);
			holder.mEvent.setVisibility(View.GONE);
			holder.mTime.setText(DateUtils.StringToString5(dataList.expiredate));
			holder.mSubject.setVisibility(View.GONE);
			holder.mCheckBox.setText(dataList.subject);
			holder.tVstartOrEnd.setText(R.string.daoqotiqi);
		} else {
			holder.mCheckBox.setVisibility(View.GONE);
			holder.mEvent.setVisibility(View.VISIBLE);
			holder.mTime.setText(DateUtils.StringToString6(dataList.begintime));
			holder.mSubject.setVisibility(View.VISIBLE);
			holder.mSubject.setText(dataList.subject);
			holder.mUpdataImage.setVisibility(View.GONE);
			holder.tVstartOrEnd.setText(R.string.itemstarttime);
	}
	
	// In "noClick" mode the checkbox follows the server's iscompleted value and the result is
	// recorded in checkBool. In the other mode checkBool decides: false unchecks the box only in
	// "yesClick" mode, while a missing or true entry checks it with strikethrough.
	if ("noClick".equals(isClickLisener)) {
	//第一次刷新选中checkbox
	if ("1".equals(dataList.iscompleted)) {
		holder.mCheckBox.getPaint().setFlags((Paint.STRIKE_THRU_TEXT_FLAG));
		holder.mCheckBox.setChecked(true);
		checkBool.put(position, true);
	} else {
		holder.mCheckBox.getPaint().setFlags(0);
		holder.mCheckBox.setChecked(false);
		checkBool.put(position, false);
	}
	}else {
		//第一次刷新后
		//如果变为flase，说明被点击过
		if (checkBool.get(position)!=null&&!checkBool.get(position)) {
			if ("yesClick".equals(isClickLisener)) {
				holder.mCheckBox.getPaint().setFlags(0);
				holder.mCheckBox.setChecked(false);
			}
		} else {
			holder.mCheckBox.getPaint().setFlags((Paint.STRIKE_THRU_TEXT_FLAG));
			holder.mCheckBox.setChecked(true);
		}
	}
		holder.mCheckBox.setTag(position);
		// A new listener is created on each bind, holding this position and this row's views so
		// the tap chain acts on the right row.
		holder.mCheckBox.setOnClickListener(new CheckBoxClic(position,holder.mUpdataImage,holder.mCheckBox));

		//是不是分配还是负责人显示
		if ("no".equals(checkFenPei)) {
			holder.mRelativeLayout.setVisibility(View.VISIBLE);
			holder.mFenpeiLayout.setVisibility(View.GONE);
		}else if ("yes".equals(checkFenPei)) {
			holder.mRelativeLayout.setVisibility(View.GONE);
			holder.mFenpeiLayout.setVisibility(View.VISIBLE);
			holder.mTextViewFenPei.setText(dataList.belongtoidccname);
		}

		
		holder.mRelativeName.setText(dataList.relateidccname);
		holder.mContent.setText(dataList.remark);

		 // imageBool is a static field with an initializer, so the containsKey result alone
		 // decides whether the update image shows.
		 if (imageBool != null && imageBool.containsKey(position)) {
			holder.mUpdataImage.setVisibility(View.VISIBLE);
		} else {
			holder.mUpdataImage.setVisibility(View.GONE);
		}

		//设置点击进入详情页面
		
		final Intent intent = new Intent(mContext, BeauInfoActivity.class);
		holder.mContantviewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Task rows open the detail screen with type 2 and event rows with type 1, each
				// passing the entry id.
				if ("1".equals(dataList.istask)) {
					intent.putExtra("beau.imageid","cloudtab4");
					SjAndRwDetailActivity.StartSjAndRw(mContext,2, dataList.id);
				}else {
					intent.putExtra("beau.imageid","cloudtabtask");
					SjAndRwDetailActivity.StartSjAndRw(mContext,1, dataList.id);
				}
			}
		});

	}

	public void setContentZero() {
		mItemContent=0;
	}
	// 修改状态参数s
	public int mPosition;
	/**
	 * Shared state of the checkbox chain, filled on the tap and read later by the HTTP and dialog
	 * callbacks.
	 */
	public String mItemId, mState, mIscompleted,mStringJson;
	CheckBox mCheckBoxPermission;
	ImageView mUpdataImagePermission;
	public class CheckBoxClic implements View.OnClickListener{
		int position;
		ImageView mUpdataImage;
		CheckBox mCheckBox;
		public CheckBoxClic(int position, ImageView updataImage,CheckBox mCheckBox) {
			this.position=position;
			this.mUpdataImage=updataImage;
			this.mCheckBox=mCheckBox;

		}
		@Override
		public void onClick(View v) {
			mUpdataImagePermission=mUpdataImage;
			mCheckBoxPermission=mCheckBox;
			// Copies the row's views and position into adapter fields so that setSendData and
			// updateState can reach them after the async permission reply.
			mPosition = position;
			mItemId = datalistChile.get( position).id;
			quanxian(mItemId,mCheckBox);

		}
	}

	public void setSendData() {
		// Runs only after permission is granted. It marks the row as pending, switches binding to
		// "yesClick" mode, and then reads the checkbox state the tap already produced: checked
		// completes the task at once, while unchecked opens the status dialog.
		mIscompleted = datalistChile.get(mPosition).iscompleted;
		chBoxString=datalistChile.get(mPosition).subject;
		imageBool.put(mPosition, true);

		if (imageBool != null && imageBool.containsKey(mPosition)) {
			mUpdataImagePermission.setVisibility(View.VISIBLE);
		} else {
			mUpdataImagePermission.setVisibility(View.GONE);
		}
		setIsClick();
		if (mCheckBoxPermission.isChecked()) {
			mCheckBoxPermission.getPaint().setFlags((Paint.STRIKE_THRU_TEXT_FLAG));
			mIscompleted = "1";
			if ("en".equals(mEns)) {
				mState = "Completed";
			} else {
				mState = "已结束";
			}
			createJson();
		}else{
			//状态设置
			mCheckBoxPermission.getPaint().setFlags(0);
			stateDialog();
		}

	}

	public void setCheckBoxState() {
		if (mCheckBoxPermission.isChecked()) {
			mCheckBoxPermission.setChecked(true);
		} else {
			mCheckBoxPermission.setChecked(false);
		}
	}
	
	/**
	 * On denial the checkbox is toggled back to undo the user's click. On network failure it is
	 * toggled back as well.
	 */
	private void quanxian(String ItemId, final CheckBox checkBox) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getPermission");
		params.addBodyParameter("objectApiName", "Task");
		params.addBodyParameter("operationType", "edit");
		params.addBodyParameter("recordId", ItemId);
		String url = UrlManager.getInterfaceUrl();
		httpUtils.send(HttpRequest.HttpMethod.POST,url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A reply without data, or with any permission other than "true", counts as
				// denied.
				PermissionEntity main=new Gson().fromJson(responseInfo.result, PermissionEntity.class);
				if (main.data!=null&&"true".equals(main.data.permission)) {
					setSendData();
				}else {
					Util.toast_crying(mContext);
					if (checkBox.isChecked()) {
						checkBox.setChecked(false);
					}else {
						checkBox.setChecked(true);
					}
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				// Inverts the checkbox to undo the tap.
				checkBox.setChecked(!checkBox.isChecked());
			}
		});
	}

	public void stateDialog() {
		DialogUtils taskDialog = new DialogUtils(mContext);
		taskDialog.showTaskDialog(mContext);
		taskDialog.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
			@Override
			public void confirm(String itemId, Dialog dialog, String state) {
				// 当点击确定的时候把state赋值给全局的变量
				mState = state;
				// Both "not started" and "in progress" set the flag to "0", and "completed" sets
				// it to "1". mState is set to the dialog text whatever it is, and an unrecognized
				// state keeps the previous flag.
				if ("未开始".equals(state) || "Not Started".equals(state)) {
					mIscompleted = "0";
				} else if ("进行中".equals(state) || "In Progress".equals(state)) {
					mIscompleted = "0";
				} else if ("已结束".equals(state) || "Completed".equals(state)) {
					mIscompleted = "1";
				}
				createJson();
				dialog.dismiss();
			}
		});

	}

	public void createJson() {
		JSONObject data = new JSONObject();
		try {
			data.put("id", mItemId);
			data.put("iscompleted", mIscompleted);
			data.put("status", mState);
			// Wraps the single record in a JSON array, giving the form
			// [{"id":…,"iscompleted":"1","status":"Completed"}].
			mStringJson = "[" + data.toString() + "]";
			System.out.println(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		updateState();
	}

	public void updateState() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "update");
		params.addBodyParameter("objectApiName", "Task");
		params.addBodyParameter("data", mStringJson);
		LogUtils.d("更新状态接口-state---", Utils.getLogUB() + "update&objectApiName=Task&data=" + mStringJson);
		String url = UrlManager.getInterfaceUrl();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The pending mark is cleared before the reply is parsed, so it also goes away
				// when parsing throws.
				imageBool.remove(mPosition);
				LogUtils.d("更新状态接口成功-state------------------------", responseInfo.result.toString());
				boolean result;
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					result = jsonObject.getBoolean("result");
					// Hands the tapped entry's subject, captured in setSendData, to
					// getUpDataContent, and then clears the captured value.
					setUpDataContent(chBoxString);
					chBoxString="";
					setBoolean(result);

					// The local broadcast is sent whether result is true or false.
					Intent intent = new Intent("android.intent.action.CART_BROADCAST");
					intent.putExtra("toast", "toastList");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
					// Only a true result updates checkBool and redraws the list. A false result
					// leaves the checkbox as the user set it and the pending image on screen until
					// the next redraw.
					if (result) {
						if ("1".equals(mIscompleted)) {
							checkBool.put(mPosition, true);
						} else {
							checkBool.put(mPosition, false);
						}
						notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtils.d("更新状态接口失败-state------------------------", s);
				// On network failure the pending mark is dropped and the list redrawn; checkBool
				// is left unchanged.
				imageBool.remove(mPosition);
				notifyDataSetChanged();
			}
		});
	}

	public void setBoolean(boolean resule) {
		isSuccess = resule;
	}

	public boolean getBoolean() {
		return isSuccess;
	}
	
	
	public void setIsClick() {
		isClickLisener="yesClick";	
	}
	
	public void setNoClick() {
		isClickLisener="noClick";	
	}
	
	public void setCheckFenPeiYes() {
		checkFenPei="yes";	
	}
	
	public void setCheckFenPeiNo() {
		checkFenPei="no";
	}
	/**
	 * "noClick" binds checkboxes from server data; "yesClick", set after the first accepted tap,
	 * binds them from checkBool.
	 */
	public String isClickLisener="noClick";
	public String checkFenPei="no";

	/**
	 * Subject of the task whose update request last got a parsed reply; it is empty until then.
	 */
	public String upDataContent="";
	public void setUpDataContent(String content) {
		upDataContent=content;
	}
	public String getUpDataContent() {
		return upDataContent;
	}


	public class ViewHolder {
		TextView mSubject;
		TextView mTime;
		CheckBox mCheckBox;
		RelativeLayout mDatalinelayout;
		TextView mEvent;
		ImageView mUpdataImage;
		TextView mTimeRedLine;
		TextView mContent;
		TextView mRelativeName;
		TextView tVstartOrEnd;
		TextView mTextViewFenPei;
		TextView textViewData;
		TextView textViewWeek;
		LinearLayout mRelativeLayout;
		LinearLayout mFenpeiLayout;
		RelativeLayout mContantviewLayout;

	}


	/**
	 * Subject of the tapped task, captured in setSendData and cleared once the update reply is
	 * parsed.
	 */
	public String chBoxString="";
}
