/*
 * Footer callbacks for each load state: loading, finished with empty and hasMore flags, waiting to
 * load more, and error.
 */
package com.zentario.cloudframe.ui.viewgroup.loadmore;

public interface LoadMoreUIHandler {
    public void onLoading(LoadMoreContainer container);

    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    public void onWaitToLoadMore(LoadMoreContainer container);

    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
