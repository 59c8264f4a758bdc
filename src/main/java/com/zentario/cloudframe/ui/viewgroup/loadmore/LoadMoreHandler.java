/*
 * Callback that asks the app to load the next page for a container.
 */
package com.zentario.cloudframe.ui.viewgroup.loadmore;

public interface LoadMoreHandler {
    public  void onLoadMore(LoadMoreContainer loadMoreContainer);
}
