/*
 * Reuses the coworker list screen to show a subordinate list with its own header and row layout. A
 * request goes through mContactPresenter.getSubStaffListGZ, and its result comes back as a
 * CoworkerListEvent on onEventMainThread. That handler stops the progress indicator and the
 * refresh, then either shows the error message in a toast or passes the entries to refreshData.
 * refreshData creates its own adapter on first use and either replaces or appends rows depending
 * on isFromRefresh.
 */
package com.zentario.mobile.im.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment;

import java.util.List;

public class NewSubStaffListFragment extends CoworkerListFragment {

	@Override
	public void init() {
		super.init();
		mLoadMoreLayout.setEnabled(false);
		headerbar.setLeftImageResource(R.drawable.fujin_back);
		headerbar.setTitle("我的下属");
		headerbar.setRightText("");
	}

	@Override
	protected void initRequestData() {
		headerbar.beginProgress();
		requestData();
	}

	@Override
	public void requestData() {
		headerbar.beginProgress();
		mContactPresenter.getSubStaffListGZ();
	}

	@Override
	public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
		headerbar.completeProgress();
		mRefreshLayout.refreshComplete();
		// On error the list is left as it was; only the toast reports the failure.
		if (event.isError()) {
			Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			List<CoworkerEntity> result = event.getData();
			refreshData(result);
		}
	}

	@Override
	protected void refreshData(List<CoworkerEntity> data) {
		// The adapter is created lazily on the first result, so the item click listener is
		// attached only once.
		if (mAdapter == null) {
			mAdapter = new MySubListAdapter(mContext);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this);
		}
		// A refresh replaces both mContactes and the adapter rows with data; any other result
		// appends to both, keeping them in step.
		if (isFromRefresh()) {
			mContactes.clear();
			mContactes.addAll(data);
			mAdapter.changeData(data);
		} else {
			mContactes.addAll(data);
			mAdapter.addData(data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onClickLeft(View v) {
		getActivity().finish();
	}

	@Override
	public void onClickRight(View v) {
	}

	private class MySubListAdapter extends CoworkerListAdapter {

		public MySubListAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public void convert(ViewHolder holder, CoworkerEntity t) {
			ImageView ivLogo = (ImageView) holder.getView(R.id.contact_item_name);
			String uri = UrlTools.getTopImage(t.getId());
			// Colours cycle by position: with five colours, the row at position 7 uses index 7 % 5
			// = 2.
			int colorindex = holder.getPostion() % colors.length;
			UserUtils.setLogoRound(uri, ivLogo, colors[colorindex], t.getNickRowName(), mContext);

			holder.setText(R.id.contact_item_logo, t.getName());
		}

		@Override
		public int getLayoutId() {
			return R.layout.tongshi_list_sub;
		}

	}
}
