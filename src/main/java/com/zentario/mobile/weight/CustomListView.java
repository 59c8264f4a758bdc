/*
 * Puts a refresh header and a load-more footer, both built in code, around the adapter rows.
 * mState (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING) is driven by onTouchEvent and
 * drawn by changeHeaderViewByState, while mIsLoadingMore keeps load-more requests from
 * overlapping. onScroll records the first visible, one-past-last visible and total positions,
 * which the touch and scroll-state handlers then read. The view is its own scroll listener and
 * forwards to any outer listener, and the caller must call onRefreshComplete or onLoadMoreComplete
 * to end each flow.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * ListView with pull-down refresh (a header pulled out above the first row) and load-more (a
 * footer at the end, asked for by scrolling to it or tapping it). setCanRefresh / setCanLoadMore
 * switch each on; the caller reports the end of each through onRefreshComplete /
 * onLoadMoreComplete.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /**
     * Finger travel is divided by this to get the header pull, e.g. a 125 px drag pulls the header
     * out by 50 px.
     */
    private static final float RATIO = 2.5f;

    private LinearLayout mHeadView;
    private TextView mHeadText;
    private ProgressBar mHeadProgress;
    /**
     * 50 dp; this is both the hidden header's negative padding and the pull distance at which the
     * state becomes RELEASE_TO_REFRESH.
     */
    private int mHeadHeight;

    private LinearLayout mFootView;
    private TextView mFootText;
    private ProgressBar mFootProgress;

    private int mState = DONE;
    private boolean mCanRefresh = false;
    private boolean mCanLoadMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mIsLoadingMore = false;
    private boolean mRecording = false;
    private float mStartY;
    /**
     * These positions count the header and footer rows, so a first index of 0 means the header row
     * is at the top of the list.
     */
    private int mFirstItemIndex;
    /**
     * One past the last visible position, so mLastVisible >= mTotal means the footer row is on
     * screen.
     */
    private int mLastVisible;
    private int mTotal;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnScrollListener mOuterScrollListener;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        mHeadView = new LinearLayout(context);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadView.setOrientation(LinearLayout.HORIZONTAL);
        mHeadProgress = new ProgressBar(context);
        mHeadView.addView(mHeadProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mHeadText = new TextView(context);
        mHeadText.setTextColor(0xff888888);
        mHeadText.setPadding(dp(8), 0, 0, 0);
        mHeadView.addView(mHeadText);
        mHeadHeight = dp(50);
        mHeadView.setMinimumHeight(mHeadHeight);
        // A negative top padding equal to the minimum height pushes the header out of sight; the
        // pull then moves this padding toward 0 and beyond.
        mHeadView.setPadding(0, -mHeadHeight, 0, 0);
        mHeadProgress.setVisibility(GONE);
        // Added as not selectable, so the header never acts as a clickable list item.
        addHeaderView(mHeadView, null, false);

        mFootView = new LinearLayout(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setOrientation(LinearLayout.HORIZONTAL);
        mFootView.setPadding(0, dp(12), 0, dp(12));
        mFootProgress = new ProgressBar(context);
        mFootView.addView(mFootProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mFootText = new TextView(context);
        mFootText.setTextColor(0xff888888);
        mFootText.setPadding(dp(8), 0, 0, 0);
        mFootView.addView(mFootText);
        mFootProgress.setVisibility(GONE);
        // The footer stays hidden until setCanLoadMore(true).
        mFootView.setVisibility(GONE);
        mFootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap asks for the next page only when load-more is on and no load is running,
                // so repeated taps start no second request.
                if (mCanLoadMore && !mIsLoadingMore) {
                    loadMore();
                }
            }
        });
        addFooterView(mFootView, null, false);

        // Goes to super because the override below only stores the caller's listener for
        // forwarding.
        super.setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (canLoadMore) {
            mFootView.setVisibility(VISIBLE);
            mFootText.setText(R.string.cube_views_load_more_click_to_load_more);
        } else {
            mFootView.setVisibility(GONE);
        }
    }

    /**
     * true: the next page is asked for as soon as the footer scrolls into view.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
        // Setting a listener also turns refresh on; a later setCanRefresh(false) turns it off
        // again.
        mCanRefresh = true;
    }

    public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOuterScrollListener = l;
    }

    public void onRefreshComplete() {
        mState = DONE;
        changeHeaderViewByState();
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mFootProgress.setVisibility(GONE);
        if (mCanLoadMore) {
            mFootText.setText(R.string.cube_views_load_more_click_to_load_more);
        }
    }

    /**
     * No more pages: the footer goes away.
     */
    public void HideFooter() {
        mCanLoadMore = false;
        mFootView.setVisibility(GONE);
        mFootProgress.setVisibility(GONE);
        // Also clears the loading flag, so a load still in progress counts as finished.
        mIsLoadingMore = false;
    }

    private void loadMore() {
        if (mLoadMoreListener == null) {
            // With no listener nothing changes, and the footer keeps its tap-to-load text.
            return;
        }
        mIsLoadingMore = true;
        mFootView.setVisibility(VISIBLE);
        mFootProgress.setVisibility(VISIBLE);
        mFootText.setText(R.string.cube_views_load_more_loading);
        // Called after the footer shows its loading state; the listener must later call
        // onLoadMoreComplete or HideFooter, or no further load can start.
        mLoadMoreListener.onLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstItemIndex = firstVisibleItem;
        mLastVisible = firstVisibleItem + visibleItemCount;
        mTotal = totalItemCount;
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling settles with the footer on screen and no refresh is running.
        // E.g. 20 rows plus header and footer give mTotal 22, and showing positions 12 to 21 gives
        // mLastVisible 22 >= 22. mTotal 0 before the first onScroll blocks it.
        if (mCanLoadMore && mAutoLoadMore && !mIsLoadingMore && mState != REFRESHING
                && scrollState == SCROLL_STATE_IDLE && mTotal > 0 && mLastVisible >= mTotal) {
            loadMore();
        }
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While refresh is off or already running, touches go straight to the list.
        if (!mCanRefresh || mState == REFRESHING) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is recorded only from the top; if the list reaches the top later in the
                // same gesture, ACTION_MOVE starts recording there.
                if (mFirstItemIndex == 0) {
                    mRecording = true;
                    mStartY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!mRecording && mFirstItemIndex == 0) {
                    mRecording = true;
                    mStartY = y;
                }
                if (mRecording) {
                    // E.g. with a 50 px header, a 150 px drag gives pull 60 (release state,
                    // padding 10), and a 100 px drag gives pull 40 (pull state, padding -10).
                    int pull = (int) ((y - mStartY) / RATIO);
                    if (pull > 0) {
                        // Keeps the list pinned to its first row while the header grows.
                        setSelection(0);
                        mState = pull >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        changeHeaderViewByState();
                        mHeadView.setPadding(0, pull - mHeadHeight, 0, 0);
                    } else if (mState != DONE) {
                        mState = DONE;
                        changeHeaderViewByState();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is treated like a release, so a cancelled gesture past the
                // threshold still starts a refresh.
                if (mState == RELEASE_TO_REFRESH) {
                    mState = REFRESHING;
                    changeHeaderViewByState();
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                } else if (mState == PULL_TO_REFRESH) {
                    mState = DONE;
                    changeHeaderViewByState();
                }
                mRecording = false;
                break;
        }
        // The event is always handed on, so the list keeps its normal scrolling while the header
        // is pulled.
        return super.onTouchEvent(event);
    }

    private void changeHeaderViewByState() {
        switch (mState) {
            case RELEASE_TO_REFRESH:
                mHeadProgress.setVisibility(GONE);
                mHeadText.setText("释放刷新");
                break;
            case PULL_TO_REFRESH:
                mHeadProgress.setVisibility(GONE);
                mHeadText.setText("下拉刷新");
                break;
            case REFRESHING:
                // Zero padding keeps the header open at its natural height until
                // onRefreshComplete.
                mHeadView.setPadding(0, 0, 0, 0);
                mHeadProgress.setVisibility(VISIBLE);
                mHeadText.setText(R.string.zhengzaijiazais);
                break;
            case DONE:
            default:
                // DONE pushes the header back out of sight.
                mHeadView.setPadding(0, -mHeadHeight, 0, 0);
                mHeadProgress.setVisibility(GONE);
                mHeadText.setText("下拉刷新");
                break;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
