/*
 * Keeps paging state for list fragments. A refresh resets currentPage to 1 and a load-more
 * increments it, and both then call the subclass's requestData(), which can check isFromRefresh().
 */
package com.zentario.mobile.view.main.fragment;

import com.zentario.mobile.view.base.BaseFragment;

public abstract class BaseListFragment extends BaseFragment {

    protected int currentPage = 1;

    public void onRefreshData() {
        currentPage = 1;
        requestData();
    }

    public void onLoadMoreData() {
        currentPage++;
        requestData();
    }

    protected boolean isFromRefresh(){
        return currentPage <= 1;
    }

    public abstract void requestData();
}
