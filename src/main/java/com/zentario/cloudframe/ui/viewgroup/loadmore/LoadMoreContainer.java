/*
 * Contract for a list container that loads further pages. It takes a footer view, a UI handler
 * told of load states and a handler asked to load. Callers report the result through
 * loadMoreFinish or loadMoreError.
 */
package com.zentario.cloudframe.ui.viewgroup.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {


    public void setLoadMoreView(View loadMoreView);

    public void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    public void setLoadMoreHandler(LoadMoreHandler handler);

    public void setAutoLoadMore(boolean loadMoreEnable);
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    public void setShowLoadingForFirstPage(boolean showLoading);

    public void loadMoreFinish(boolean isEmpty, boolean hasMore);

    public void loadMoreError(int errorCode, String errorMessage);

}
