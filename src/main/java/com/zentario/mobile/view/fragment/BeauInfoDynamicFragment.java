/*
 * Lists the dynamic posts tied to one record, reusing the list, adapter, load-more layout and
 * mControl of DynamicFragment. requestData restarts at page 1 with no cursor; onLoadMore raises
 * the page and sends the cursor offtime saved from the previous reply. Replies arrive as
 * DynamicEvent, are filtered by record id, and either replace the list on refresh or are appended
 * on load-more, with fewer than 10 items ending paging. Pull-to-refresh is disabled;
 * RefreshDynamicListEvent and Isshuaxin both restart from page 1.
 */
package com.zentario.mobile.view.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.weight.EmptyLayout;

/**
 * 记录相关的动态列表
 */
public class BeauInfoDynamicFragment extends DynamicFragment implements HeaderScrollHelper.ScrollableContainer {
    private String mEntityId;
    private EmptyLayout empty_loading;
    /**
     * Cursor from the latest successful reply; null after requestData, and an empty value makes
     * onLoadMore mark paging as finished.
     */
    String offtime;//分页时间标记

    public BeauInfoDynamicFragment(String mEntityId) {
        this.mEntityId = mEntityId;
    }

    public BeauInfoDynamicFragment() {
    }

    @Override
    public void init() {
        // Pull-to-refresh is turned off; a new first page comes only from requestData.
        mRefreshLayout.setEnabled(false);//隐藏刷新
        initLoadMore();//加载更多
        mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));

        mAdapter = new DynamicAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemtListener(this);

        // The null check stops a second init from adding another empty view to the list.
        if (empty_loading == null) {
            empty_loading = new EmptyLayout(mContext);
            empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        }

        // Offline, the empty view shows its no-network state, and tapping its text calls
        // requestData again.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            empty_loading.NoWeb();
            empty_loading.getTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestData();
                }
            });
        }

    }

    /**
     * Returns the record id as this list's query type.
     */
    @Override
    public String getQueryType() {
        return mEntityId;
    }

    /**
     * Left empty, so the favorite handler's call to it requests nothing; fetching goes through
     * requestData and onLoadMore.
     */
    @Override
    protected void initRequestData() {
    }


    @Override
    public void requestData() {
        // The page and the cursor are reset so the request starts from the first page.
        currentPage = 1;
        offtime = null;
        mControl.getDynamicsAboutRecord(currentPage, mEntityId, offtime);

    }

    //上拉加载
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is raised even without a cursor; in that case load-more is closed as finished,
        // and the request still goes out with the empty cursor.
        currentPage++;
        if (TextUtils.isEmpty(offtime)) {//没有分页标记时结束加载更多
            mLoadMoreLayout.loadMoreFinish(false, false);
        }
        mControl.getDynamicsAboutRecord(currentPage, mEntityId, offtime);

    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }
    @Override
    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
        initRequestData();
        // A favorite change only updates the two flags in BeauInfoWeiTieDao; the list is not
        // reloaded.
        BeauInfoWeiTieDao.getInstance().setweiTie();
        BeauInfoWeiTieDao.getInstance().setweiTieTishi();

    }


    @Override
    public void onEventMainThread(EventList.DynamicEvent event) {
        // Ignores replies for other records: when mEntityId is set and differs from event.biaoshi;
        // with mEntityId empty every event is accepted.
        if (StringUtils.isNotEmpty(mEntityId) &&!mEntityId.equals(event.biaoshi) ) {
            return;
        }

        // Replies that arrive while offline are dropped, leaving the no-network view from init in
        // place.
        if (!NetStateUtils.isNetworkConnected(mContext)) {//取消接口网络相应
            return;
        }
        // A refresh that failed or returned no items clears the adapter, shows the empty state and
        // closes load-more.
        if (isFromRefresh() && (event.isError() || ListUtils.isEmpty(event.getData().data))) {
            empty_loading.empty();
            if (mAdapter != null) {
                mAdapter.clear();
            }
            mLoadMoreLayout.loadMoreFinish(false, false);
            return;
        }
        // A failed load-more keeps the list and stops here.
        if (event.isError()) {
            mLoadMoreLayout.loadMoreFinish(false, true);
            return;
        }
        // The cursor changes only after a successful reply, so a failed load-more keeps the
        // previous cursor.
        offtime = event.getData().offtime;
        if (isFromRefresh()) {
            mAdapter.changeData(event.getData().data);
            // The page size is taken as 10: example, 7 items end paging, while 10 keep load-more
            // open.
            if (event.getData().data.size() < 10) {
                mLoadMoreLayout.loadMoreFinish(false, false);
            } else {
                mLoadMoreLayout.loadMoreFinish(false, true);
            }
        } else {
            mAdapter.addData(event.getData().data);
            if (event.getData().data.size() < 10) {
                mLoadMoreLayout.loadMoreFinish(false, false);
            } else {
                mLoadMoreLayout.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void onEventMainThread(RefreshDynamicListEvent event) {
        requestData();
    }
//发布后刷新
    @Override
    public void onEventMainThread(Isshuaxin isshuaxin) {
        requestData();
    }
    @Override
    protected void onRequestFinish(boolean isRefresh) {
        // Always reports finished without error and with more pages possible, whatever the refresh
        // flag.
        mLoadMoreLayout.loadMoreFinish(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 获取内部的滑动控件
     *
     * @return ListView
     */
    @Override
    public View getScrollableView() {
        // Hands the dynamic list to HeaderScrollHelper as this container's scrollable view.
        return mListView;
    }
}
