/*
 * Shows an approval history list for a related record. onCreate wires the back button, sets the
 * title bar text, attaches an ExaminationApprovalAdapter to the list view and builds a
 * pull-to-refresh header. A pull that the list allows calls refreshData, which starts the title
 * bar's progress and sends relatedId to ApprovalEngineImpl with this activity as the callback.
 * onSuccess and onFailure both stop the progress and the refresh animation, then hand approvallist
 * to the adapter.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ExaminationApprovalAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.ApprovalModel;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * description：审批历史
 *
 */
public class ExaminationAndApprovalOfHistoryActivty extends BaseActivity implements PtrHandler, View.OnClickListener,ResultCallBack<List<ApprovalModel>> {
	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	@Bind(R.id.left_image)
	ImageView backbtn;
	@Bind(R.id.listview)
	ListView mListView;
	@Bind(R.id.reback_request)
	LinearLayout reback;
	@Bind(R.id.again_allocation)
	LinearLayout allocation;
	@Bind(R.id.going_approval)
	LinearLayout approval;
	@Bind(R.id.load_more_list_view_ptr_frame)
	PtrFrameLayout mRefreshLayout;

	/**
	 * Read from the launching Intent in initHeader; it is the only property sent in the history
	 * request.
	 */
	private String relatedId;
	private ExaminationApprovalAdapter adapter;
	/**
	 * Shared by both callbacks, each adding rows to it before passing it to the adapter.
	 */
	private ArrayList<ApprovalModel> approvallist = new ArrayList<ApprovalModel>();
	private ApprovalEngineImpl engine=new ApprovalEngineImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backbtn.setOnClickListener(this);
		initHeader();
		// The adapter must exist before initRefresh, because any refresh callback calls
		// adapter.changeData.
		initadapter();
		initRefresh();
	}
	private void initHeader() {
		relatedId = getIntent().getStringExtra("relatedId");
		if (relatedId == null) {
			relatedId = "001201599DA06396SE7p";
		}
		headerbar.setTitle("审批历史");
	}
	private void initadapter() {
		adapter=new ExaminationApprovalAdapter(this);
		mListView.setAdapter(adapter);
	}

	protected void initRefresh() {
		mRefreshLayout.setLoadingMinTime(1000);
		mRefreshLayout.setPtrHandler(this);

		final MaterialHeader header = new DefaultMaterialHeader(this);
		int[] colors =  getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are the Android values for match-parent width and wrap-content height.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		// Adds 10 dp of padding on top and 5 dp at the bottom, converted to pixels for the current
		// screen density.
		header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
		header.setPtrFrameLayout(mRefreshLayout);
		// The header is registered with the frame both as its header view and as a UI handler.
		mRefreshLayout.setHeaderView(header);
		mRefreshLayout.addPtrUIHandler(header);
		mRefreshLayout.setResistance(5f);

	}

	private void refreshData() {
		JsonObject jsonObject=new JsonObject();
		jsonObject.addProperty("relatedId",relatedId);

		headerbar.beginProgress();
		engine.getApprovalHistoryList(jsonObject,this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.examination_approval;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_image://返回按钮
				finish();
				break;
		}
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Refresh is allowed only when PtrDefaultHandler reports that mListView can be pulled
		// down; the check uses the list field rather than the content argument.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Each accepted pull issues one request, and its response arrives in onSuccess or
		// onFailure below.
		refreshData();
	}
	@Override
	public void onSuccess(List<ApprovalModel> t) {
		// Progress and the refresh animation are stopped before the list is touched, so neither
		// keeps running after a response.
		headerbar.completeProgress();
		mRefreshLayout.refreshComplete();
		for(ApprovalModel approvalModel : t){
			approvallist.add(approvalModel);
		}
		// The adapter is given the whole accumulated list, not just the rows from this response.
		adapter.changeData(approvallist);
	}
	@Override
	public void onFailure(ErrorInfo error) {
		headerbar.completeProgress();
		mRefreshLayout.refreshComplete();
		Toast.makeText(this,"获取数据失败！",Toast.LENGTH_LONG).show();

		for(int i=0;i<10;i++) {
			ApprovalModel model=new ApprovalModel("已提交审批","2015/11/19 15:22","已提交","张三","李四","无","无","");
			approvallist.add(model);
		}
		adapter.changeData(approvallist);
	}
}
