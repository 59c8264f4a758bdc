/*
 * List fragment that fills a pull-to-refresh list with generated text rows. init registers this
 * fragment as the refresh and load-more listener, then requests a refresh. onRefresh empties the
 * rows before calling onRefreshData, and onLoadMore advances currentPage before calling
 * requestData. requestData appends rows, sets a new adapter and reports through onRequestFinish,
 * whose load-more handling depends on currentPage.
 */
package com.zentario.mobile.view.fragment;

import butterknife.Bind;

import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauListAdapterType;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.torrimex.adapter.ListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class XiangGuanFragment1 extends BaseListFragment implements IEventLife,
		BeauListAdapterType.onItemMenuClickListener,
		BeauListAdapterType.OnClickItem,
		ZentaRioListView.OnRefreshOrLoadMoreListener {

	@Bind(R.id.xiangguanlistview)
	ZentaRioListView mListView;

	/**
	 * Read once, when the fragment object is constructed.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	List<String> list = new ArrayList<String>();
	ListViewAdapter adapter;

	@Override
	public void init() {
		mListView.setOnRefreshOrLoadMoreListener(this);
		mListView.requestRefresh();

	}

	@Override
	public int getLayoutId() {
		return R.layout.xiangguanf1;
	}

	@Override
	public void onLoadMore(LoadMoreContainer frame) {
		currentPage++;
		requestData();
	}

	@Override
	public void onRefresh(PtrFrameLayout frame) {
		// Old rows are dropped here because requestData only ever appends to this list.
		list.clear();
		onRefreshData();
	}

	@Override
	public void onClickItem(int pos, BeauListEntity t) {

	}

	@Override
	public void onClickPhone(int pos, BeauListEntity t) {

	}

	@Override
	public void onClickChatter(int pos, BeauListEntity t) {

	}

	@Override
	public void onClickEdit(int pos, BeauListEntity t) {

	}

	@Override
	public void onClickFollow(int pos, BeauListEntity t) {

	}

	@Override
	public void register() {

	}

	@Override
	public void unRegister() {

	}

	@Override
	public void requestData() {

		// Each call appends twenty rows, so two calls leave forty rows, numbered 0 to 19 twice.
		for (int i = 0; i < 20; i++) {
			list.add("数据：" + i);
		}
		// Each call builds a new adapter over the same shared list.
		adapter = new ListViewAdapter(mContext, list);
		mListView.setAdapter(adapter);
		mListView.refreshComplete();

		onRequestFinish(false);
	}

	@Override
	protected boolean isFromRefresh() {
		// Page 0 or 1 counts as a refresh. After one load-more from page 1, currentPage is 2 and
		// this returns false.
		return currentPage <= 1;
	}

	private void onRequestFinish(boolean dataIsEmpty) {

		if (isFromRefresh()) {
			mListView.refreshComplete();
			// 处理加载更多状态
			mListView
					.handlerLoadMoreFinish(dataIsEmpty, !dataIsEmpty);
		} else {
			mListView.refreshComplete();
			// On the load-more path the first argument is always false, and the second is true
			// only when data arrived.
			mListView.handlerLoadMoreFinish(false, !dataIsEmpty);
		}
	}
}
