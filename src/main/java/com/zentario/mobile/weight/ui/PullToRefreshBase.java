/*
 * A vertical LinearLayout holds a header built in code and, below it, the view made by the
 * subclass. A top padding of minus the header height hides the header. A pull is shown by
 * scrolling the whole layout to a negative scrollY, so -scrollY is how much header is visible.
 * onInterceptTouchEvent takes the gesture once a downward move passes the touch slop while
 * isReadyForPullDown is true. onTouchEvent then follows the finger and on release either starts a
 * refresh with the header held open or scrolls back to 0. While a refresh runs, touches pass
 * through until onPullDownRefreshComplete.
 */
package com.zentario.mobile.weight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * Pull-down refresh around one view (the refreshable view, made by the subclass). When that view
 * is at its top, pulling down shows a header above it; a release past the header's height starts
 * a refresh through the OnRefreshListener, and onPullDownRefreshComplete closes the header.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so a 150 px drag scrolls the layout by 60 px.
     */
    private static final float OFFSET_RADIO = 2.5f;

    T mRefreshableView;
    private LinearLayout mHeaderLayout;
    private TextView mHeaderText;
    private TextView mLastUpdateText;
    private ProgressBar mHeaderProgress;
    /**
     * 60 dp; this is both the header's height and the pull needed to start a refresh.
     */
    private int mHeaderHeight;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mIsRefreshing = false;
    private boolean mIsBeingDragged = false;
    /**
     * Last y, used for step-by-step moves in onTouchEvent; mDownY keeps the down point for the
     * slop test.
     */
    private float mLastMotionY = -1;
    private float mDownY;
    private final int mTouchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setOrientation(HORIZONTAL);
        mHeaderLayout.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        // The spinner is a third of the header height, e.g. 20 px for a 60 px header, with 10 px
        // of padding before the text.
        int size = mHeaderHeight / 3;
        mHeaderLayout.addView(mHeaderProgress, new LayoutParams(size, size));
        mHeaderProgress.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(size / 2, 0, 0, 0);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(0xff333333);
        mHeaderText.setText("下拉刷新");
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff888888);
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mHeaderText);
        texts.addView(mLastUpdateText);
        mHeaderLayout.addView(texts);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

        // Called from this constructor, before the subclass's own field initializers and
        // constructor body run, so createRefreshableView cannot rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // the header sits above the visible area until pulled
        setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), getPaddingBottom());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * true when the refreshable view shows its top, so a pull moves the header.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isPullRefreshing() {
        return mIsRefreshing;
    }

    /**
     * The "last updated" line under the header text.
     */
    public void setLastUpdatedLabel(CharSequence label) {
        // The label is put after the resource text and a space, and the line is shown.
        mLastUpdateText.setText(getContext().getString(R.string.home_last_refreshed_time) + " " + label);
        mLastUpdateText.setVisibility(VISIBLE);
    }

    public void onPullDownRefreshComplete() {
        // Only acts while a refresh is running; other calls change nothing.
        if (mIsRefreshing) {
            mIsRefreshing = false;
            mHeaderProgress.setVisibility(GONE);
            mHeaderText.setText("下拉刷新");
            // Scrolling back to 0 hides the header again behind the negative padding.
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled or refreshing, the child gets every event.
        if (!mPullRefreshEnabled || mIsRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mDownY = mLastMotionY;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so a slow drag still passes the
                // slop; an upward move never intercepts.
                float deltaY = event.getY() - mDownY;
                if (deltaY > mTouchSlop && isReadyForPullDown()) {
                    mIsBeingDragged = true;
                    // The drag starts from here, so the header does not jump by the slop distance
                    // on the first move.
                    mLastMotionY = event.getY();
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPullRefreshEnabled || mIsRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                // A down that reaches this layout directly is kept only when the child is at its
                // top.
                return isReadyForPullDown();
            case MotionEvent.ACTION_MOVE: {
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                // E.g. at scrollY 0, a 30 px downward move gives y = -12; min(0, ...) stops the
                // layout scrolling past its rest position, and an upward move shrinks the pull.
                int y = Math.min(0, (int) (getScrollY() - deltaY / OFFSET_RADIO));
                scrollTo(0, y);
                // The text changes once the visible part of the header reaches its full height.
                mHeaderText.setText(-y >= mHeaderHeight ? "释放刷新" : "下拉刷新");
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The negative scrollY check also covers pulls that began through the direct-down
                // path, where the intercept flag was never set.
                if (mIsBeingDragged || getScrollY() < 0) {
                    mIsBeingDragged = false;
                    // With a 60 px header, scrollY -70 starts a refresh and -40 scrolls back.
                    if (-getScrollY() >= mHeaderHeight) {
                        startRefreshing();
                    } else {
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefreshing() {
        mIsRefreshing = true;
        // The header is pinned at exactly its full height, even if it was pulled farther.
        scrollTo(0, -mHeaderHeight);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText(R.string.zhengzaijiazais);
        if (mRefreshListener != null) {
            // Called after the header shows its loading state; until onPullDownRefreshComplete is
            // called, the header stays open and touches pass through.
            mRefreshListener.onPullDownToRefresh(this);
        }
    }
}
