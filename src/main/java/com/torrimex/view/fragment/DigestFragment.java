/*
 * Shows one approval item's details along with its approval history timeline. onCreateView
 * inflates the layout and fills the header text from fragment arguments. It wires clicks that open
 * the detail and person screens, then requests the history with this fragment as the callback.
 * onSuccess flattens every history model's instance entries into one list, sizes the container to
 * fit them, passes the list to the adapter and records a work item id. The request is sent inside
 * initframeViews before initadapter creates vadapter, so onSuccess relies on the result arriving
 * after onCreateView has returned.
 */
package com.torrimex.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TmVerticalTimelineAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.litesuits.android.async.Log;
import com.torrimex.utils.SaveTemporaryData;
import com.zentario.mobile.widget.MyListView;
import com.zentario.mobile.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class DigestFragment extends Fragment implements MyScrollView.OnGetBottomListener, ResultCallBack<List<TaskApprovalHistoryModel>> {
	/**
	 * Broadcast action that the receiver below answers by finishing the hosting activity.
	 */
	private String ACTION = "com.zentario.mobile.syncWeb";
	MyScrollView mMainScroll;
	private TextView mTextTime;
	private TextView mTextDigest;
	private LinearLayout.LayoutParams lp;
	private LinearLayout linear;
	private MyListView vertical;
	private TmVerticalTimelineAdapter vadapter;
	private ArrayList<TaskApprovalHistoryModel> approvalSteps;
	private ArrayList<TaskApprovalHistoryModel.Instancehis> stepInstances;
	private ApprovalEngineImpl engine = new ApprovalEngineImpl();
	private TextView shenpi_name;
	private TextView shenpi_leixing;
	private TextView owner;
	private EditText shenpi_beizhu;

	private View mView;
	private String workItemId;
	private String relatedId;
	private String objecttype;
	private String ownername;
	private String ownerid;
	private String actorId;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = View.inflate(getActivity(), R.layout.digest_fragment, null);
		initframeViews(mView);
		initadapter();
		initData();
		initReceiver();
		return mView;
	}


	public void initReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION);
		registerReceiver(receiver, intentFilter);
	}
	private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {

	}
	private void initData() {
	}
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// getAction() can be null for an intent without an action, so the call is made on that
			// value.
			if (action.equals(ACTION)){
				getActivity().finish();
			}
		}
	};
	private void initframeViews(View view) {
		mMainScroll = (MyScrollView) view.findViewById(R.id.main_scroll);
		linear = (LinearLayout) view.findViewById(R.id.linearLayout);
		//设置滚动监听
		mMainScroll.setBottomListener(this);
		shenpi_name = (TextView) view.findViewById(R.id.approval_xinxi_name);
		owner = (TextView) view.findViewById(R.id.approval_xinxi_owner_value);
		mTextTime = (TextView) view.findViewById(R.id.approval_xinxi_shijian_value);
		mTextDigest = (TextView) view.findViewById(R.id.textDigest);
		shenpi_leixing = (TextView) view.findViewById(R.id.approval_leixing_value);
		shenpi_leixing.setText(getArguments().getString("objecttype"));
		owner.setText(getArguments().getString("ownername"));
		mTextTime.setText(getArguments().getString("sendTime"));
		shenpi_name.setText(getArguments().getString("name"));
		// A null or empty digest argument shows the placeholder text instead of a blank field; the
		// key "gigest" must match the one the caller sets.
		if (getArguments().getString("gigest")==null || "".equals(getArguments().getString("gigest"))){
			mTextDigest.setText("无摘要");
		}else {
			mTextDigest.setText(getArguments().getString("gigest"));
		}
		// These ids must be assigned before refreshData below, because relatedId is the key of the
		// history request and the other ids are read by the click handlers.
		relatedId = getArguments().getString("relatedId");
		actorId = getArguments().getString("actorid");
		ownername = getArguments().getString("ownername");
		ownerid = getArguments().getString("ownerid");
		//审批详情历史记录
		vertical = (MyListView) view.findViewById(R.id.vertical_timeline);
		vertical.setFocusable(false);

		refreshData();
		//跳转详情
		shenpi_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
				// The detail screen receives relatedId under the extra key "web".
				intent.putExtra("web",relatedId);
				startActivity(intent);
			}
		});
		//查看人员信息
		owner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Myinformation.class);
				intent.putExtra("userId",actorId);
				// With no owner id the click does nothing.
				if (ownerid != null) {
					// The flag is "cowme" when the logged-in user owns the item and "lyj"
					// otherwise, and the userId set from actorId above is then replaced by
					// ownerid.
					if (RunTimeManager.getInstance().getUserId().equals(ownerid)){
						intent.putExtra("isme","cowme");
					}else{
						intent.putExtra("isme","lyj");
					}
					intent.putExtra("userId",ownerid);
					intent.putExtra("name",ownername);
					// These static SaveTemporaryData fields are reset before the person screen
					// opens, so values left over from earlier screens are not carried into it.
					SaveTemporaryData.mSmart ="";
					SaveTemporaryData.detailDyamic="";
					SaveTemporaryData.General = false;
					SaveTemporaryData.GeneralOne = true;
					startActivity(intent);
				}
			}
		});
	}

	private void initadapter() {
		vadapter = new TmVerticalTimelineAdapter(getActivity());
		vertical.setAdapter(vadapter);

		// Builds each of the adapter's first getheight() item views and measures it with
		// unconstrained specs (0, 0) to read its height.
		for (int i = 0; i < vadapter.getheight(); i++) {//初始化的时候拿到listview的高度
			View view = vadapter.getView(i, null, vertical);
			view.measure(0, 0);
			length += view.getMeasuredHeight();//计算高度
			Log.d("sdfjcs",length+"哈哈哈");
		}
	}
	String length;
	public void refreshData() {
		// Fresh lists on every call, so a repeated refresh does not add new entries on top of
		// those from an earlier response.
		approvalSteps = new ArrayList<>();
		stepInstances = new ArrayList<>();
		engine.getApprovalHistory(relatedId, this);
	}
	@Override
	public void onSuccess(List<TaskApprovalHistoryModel> result) {
		//审批历史记录
		for (TaskApprovalHistoryModel model : result) {
			approvalSteps.add(model);
		}
		// Flattens the entries in order; for example, models holding 2 and 3 instances give 5
		// entries, with the first model's entries first.
		for (int j=0;j<approvalSteps.size();j++){
			for (int i=0;i<approvalSteps.get(j).getInstancehis().size();i++){
				stepInstances.add(approvalSteps.get(j).getInstancehis().get(i));
			}
		}
		if (stepInstances.size() > 0) {//动态设置线性布局高度
			// Allows 300 px per entry, so 5 entries make the layout 1500 px tall; with no entries
			// the existing layout params stay unchanged.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, stepInstances.size() * 300);
			linear.setLayoutParams(lp);
		}
		vadapter.changeData(stepInstances);

		//获取聚合id
		if (approvalSteps.size() > 0 && approvalSteps.get(0).getInstancehis().size() > 0) {
			// The first history model is read only when it has at least one instance entry.
			// workitemId is tried first.
			workItemId = approvalSteps.get(0).getInstancehis().get(0).workitemId;
			// This local shadows the field of the same name, while this.workItemId refers to the
			// field; the second spelling is copied only when the first left the field empty.
			String workItemId = approvalSteps.get(0).getInstancehis().get(0).workItemId;
			if (StringUtils.isEmpty(this.workItemId) && !StringUtils.isEmpty(workItemId)) {
				this.workItemId = workItemId;
			}
		}
	}

	@Override
	public void onFailure(ErrorInfo error) {
		// On failure only a toast is shown, and the lists and the adapter keep whatever they
		// already held.
		Toast.makeText(getActivity(),"加载失败，请重试",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBottom() {
		// Called when the scroll view reaches its bottom, and passes that state on to the timeline
		// list.
		vertical.setBottomFlag(true);
	}
}
