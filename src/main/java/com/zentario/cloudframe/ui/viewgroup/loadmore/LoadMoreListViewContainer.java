/*
 * Keeps a small set of state flags: loading, has-more, error, empty list and auto-load. Scroll
 * events and footer clicks lead to tryToPerformLoadMore, which sets the loading flag and then
 * calls the UI handler and the load handler. The caller must end each load with loadMoreFinish or
 * loadMoreError, because nothing else clears mIsLoading. The footer and the handlers can be set
 * before or after inflation.
 */
package com.zentario.cloudframe.ui.viewgroup.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Wraps the ListView given as its child in XML. When the list is scrolled to within offsetSize
 * items of its end (or the footer is clicked), the LoadMoreHandler is asked for the next page;
 * the footer view shows the state the caller reports through loadMoreFinish / loadMoreError.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;

    private boolean mIsLoading;
    /**
     * Starts false, so before the first loadMoreFinish nothing loads unless the list is empty and
     * loading for the first page has been enabled.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mLoadError = false;

    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;
    private View mFooterView;
    private int mOffsetSize = 0;

    private ListView mListView;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first ListView child is used. Without one, init never runs and scrolling
        // triggers nothing.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                break;
            }
        }
        if (mListView != null) {
            init();
        }
    }

    /**
     * How many items before the end of the list the next page is asked for.
     */
    public void setOffsetSize(int offsetSize) {
        mOffsetSize = offsetSize;
    }

    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        footerView.setVisibility(GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    /**
     * Same default footer view as useDefaultFooter.
     */
    public void useDefaultHeader() {
        useDefaultFooter();
    }

    private void init() {
        // A footer set before inflation was only stored by setLoadMoreView, so it is attached
        // here.
        if (mFooterView != null) {
            addFooterView(mFooterView);
        }
        // This replaces any scroll listener already on the ListView. A listener given through
        // setOnScrollListener is called first from inside this one.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (null != mOnScrollListener) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // Covers lists too short to fill the screen, where onScroll never calls
                // onReachBottom; in that case, stopping a scroll at the end triggers the load.
                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    onReachBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (null != mOnScrollListener) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // With offsetSize 0 and 20 items, the end counts as reached once first + visible
                // >= 19, for example 12 + 8. With offsetSize 3 the bound drops to 16.
                mIsEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 - mOffsetSize;
                // onScroll fires repeatedly near the end, and mIsLoading in tryToPerformLoadMore
                // absorbs the repeated calls.
                if (mIsEnd && totalItemCount > visibleItemCount) {
                    onReachBottom();
                }
            }
        });
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading) {
            return;
        }
        // no more content and also not load for first page
        if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
            return;
        }
        // Set before the handlers run, so a loadMoreFinish called synchronously from onLoadMore
        // still clears it correctly.
        mIsLoading = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoading(this);
        }
        if (null != mLoadMoreHandler) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    private void onReachBottom() {
        // if has error, just leave what it should be
        if (mLoadError) {
            // Blocks scroll-triggered loads until loadMoreFinish resets mLoadError. A footer click
            // calls tryToPerformLoadMore directly, so it can still retry.
            return;
        }
        // With auto-load off, reaching the end only shows the wait state, and loading then starts
        // from a footer click.
        if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else if (mHasMore && mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onWaitToLoadMore(this);
        }
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stored rather than set on the ListView, because the container's own listener forwards
        // each event to it.
        mOnScrollListener = l;
    }

    @Override
    public void setLoadMoreView(View view) {
        // has not been initialized
        if (mListView == null) {
            // Only stored for now; init attaches it once the ListView has been found.
            mFooterView = view;
            return;
        }
        // remove previous
        if (mFooterView != null && mFooterView != view) {
            mListView.removeFooterView(mFooterView);
        }
        // add current
        mFooterView = view;
        addFooterView(view);
    }

    private void addFooterView(View view) {
        // Added as not selectable, so list item clicks ignore it; its own click listener starts a
        // load instead.
        mListView.addFooterView(view, null, false);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToPerformLoadMore();
            }
        });
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /**
     * page has loaded
     */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // Clears the error so scroll-triggered loads resume, and ends the current load.
        mLoadError = false;
        mListEmpty = emptyResult;
        mIsLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // mHasMore and mListEmpty keep their previous values, so once a retry succeeds, loading
        // continues as before.
        mIsLoading = false;
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }
}
