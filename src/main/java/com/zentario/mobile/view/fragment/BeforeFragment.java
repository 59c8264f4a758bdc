/*
 * Loads one page of events for the before timeline into the list inherited from NowFragment, and
 * falls back to a locally cached copy of that page when the device is offline. On success the raw
 * response is cached and the parsed items are appended to the list. On failure the response text,
 * or the cached text when offline, is parsed with Gson and sent down the same display path. Both
 * paths report the outcome through onRequestFinish and create the adapter on the first non-empty
 * page.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.EventListAdapter;
import com.zentario.mobile.entity.beau.EventListEntity;
import com.zentario.mobile.entity.beau.NewEventEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.xutils.http.RequestParams;

public class BeforeFragment extends NowFragment {

	@Override
	public void requestData() {

		// Paging uses the inherited currentPage with a fixed size of 10. For example, currentPage
		// 3 sends pageNum "3", and that same "3" keys this page's cache entry.
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "queryEvents");
		params.addBodyParameter("timeline", "before");
		params.addBodyParameter("pageNum", currentPage+"");
		params.addBodyParameter("pageSize", "10");
		params.addBodyParameter("isrelated", isrelated);
		HttpXutil.postHttp(params,  new ZentarioXutilListCallBack<NewEventEntity>(NewEventEntity.class) {
			@Override
			public void handleSuccess(List<NewEventEntity> data, String res) {
				LogUtils.d("request查询客户Fail", res.toString());

				// cache the raw response of this page for offline use
				if (res!=null && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
					listtable.setShituId("before");
					listtable.setPage(String.valueOf(currentPage));
					listtable.setBeauListData(res);
					db.saveOrUpdate(listtable, "before", String.valueOf(currentPage));
				}
				// An empty page keeps the list visible if earlier pages filled it, and otherwise
				// shows zanwu_moreyt in place of the list.
				if(data ==null || data.size() ==0){
					if(list !=null && list.size() >0){
						mListView.setVisibility(View.VISIBLE);
					}else{
						zanwu_moreyt.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}

				}else{
					list.addAll(data);
					zanwu_moreyt.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}
				// An empty page reports onRequestFinish(true, 0) and returns before the adapter is
				// touched; a non-empty page reports its item count.
				if (ListUtils.isEmpty(data)) {
					onRequestFinish(true,0);
					return;
				} else {
					onRequestFinish(false,data.size());
				}
				if (ListUtils.isEmpty(data) && !isFromRefresh()) {
					return;
				}

				// The first non-empty page builds the adapter over list, which already holds this
				// page; later pages go through addData followed by a redraw.
				if (mAdapter == null) {
					mAdapter = new EventListAdapter(mContext, list);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.addData(data);
					mAdapter.notifyDataSetChanged();

				}
			}

			@Override
			public void handleFailure(String res) {
				LogUtils.d("request查询客户Fail", res.toString());
				// when offline, fall back to the cached page
				if (NetStateUtils.isNetworkConnected(mContext)==false) {
					try {
						if (db.queryData("before", String.valueOf(currentPage))==null|| "".equals(db.queryData("before", String.valueOf(currentPage)))) {
							refreshLayout.finishRefresh();
							refreshLayout.setEnableLoadmore(false);
							return;
						}

						res =  db.queryData("before", String.valueOf(currentPage)).getBeauListData();
					} catch (DbException e) {
						refreshLayout.finishRefresh();
						refreshLayout.setEnableLoadmore(false);
						e.printStackTrace();
						return;
					}
				}
				// When online, res is the failure text itself. Null or empty text ends the
				// refresh; anything else is parsed as an EventListEntity and handled like a
				// successful page through ele.data.
				if(res ==null || "".equals(res)){
					refreshLayout.finishRefresh();
					refreshLayout.setEnableLoadmore(false);
				}else{
					EventListEntity ele   =new Gson().fromJson(res.toString(), EventListEntity.class);

					if(ele.data ==null || ele.data.size() ==0){
						if(list !=null && list.size() >0){
							mListView.setVisibility(View.VISIBLE);
						}else{
							zanwu_moreyt.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}

					}else{
						list.addAll(ele.data);
						zanwu_moreyt.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					}
					if (ListUtils.isEmpty(ele.data)) {
						onRequestFinish(true,0);
						return;
					} else {
						onRequestFinish(false,ele.data.size());
					}
					if (ListUtils.isEmpty(ele.data) && !isFromRefresh()) {
						return;
					}

					if (mAdapter == null) {
						mAdapter = new EventListAdapter(mContext, list);
						mListView.setAdapter(mAdapter);
					} else {
						mAdapter.addData(ele.data);
						mAdapter.notifyDataSetChanged();
					}
				}

			}
		});
	}

}
