/*
 * Lays out one header and one content view, moving both down by the pull offset held in a
 * PtrIndicator. dispatchTouchEvent decides whether a drag belongs to the children or is a pull; a
 * pull takes over the gesture and moves the content through updatePos. Status runs INIT, PREPARE,
 * LOADING, COMPLETE and back to INIT, and each change is broadcast to the PtrUIHandlers. The
 * PtrHandler is asked whether a pull may start and is told when loading begins. After a release,
 * an autoRefresh, or a refreshComplete, ScrollChecker animates the offset and then calls
 * onScrollFinish, which either starts a pending refresh or closes and resets the header.
 */
package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zentario.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one header view and one content view. Pulling the content down past the header's refresh
 * line (or calling autoRefresh) starts a refresh through the PtrHandler; refreshComplete scrolls
 * the content back. Every PtrUIHandler added hears each step.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * One cycle: INIT at rest, PREPARE once the content leaves the start position, LOADING while
     * refreshing, COMPLETE after refreshComplete, then INIT again on returning to the start.
     */
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    private byte mStatus = PTR_STATUS_INIT;

    /**
     * The first child that is not the header; findContent picks it again whenever it is no longer
     * a child.
     */
    protected View mContent;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    /**
     * Notified in insertion order; every broadcast loops over a copy, so a handler may add or
     * remove handlers inside its callback.
     */
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<PtrUIHandler>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();

    /**
     * mDurationToClose is used to settle at the header height or to close after a pull that did
     * not refresh. mDurationToCloseHeader is used after completion and as the autoRefresh default.
     */
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh = false;
    /**
     * The minimum milliseconds the loading state lasts, counted from mLoadingStartTime.
     */
    private int mLoadingMinTime = 500;
    private long mLoadingStartTime = 0;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * True once this gesture has been taken over as a pull; after that, moves go to movePos and
     * not to the children.
     */
    private boolean mPulling = false;
    /**
     * True while a delayed performRefreshComplete is posted, so refreshComplete does not post it
     * twice.
     */
    private boolean mRefreshCompleteWaiting = false;

    private final ScrollChecker mScrollChecker;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScrollChecker = new ScrollChecker();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        if (mContent != null && mContent.getParent() == this) {
            return;
        }
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // setHeaderView adds the header at index 0, so the content is usually child 1. With
            // only a header, mContent stays null and touches pass straight through.
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    public View getContentView() {
        return mContent;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View header) {
        // A header already shown is replaced, and its handler role is dropped along with the view.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            // the replaced header is no longer shown, so it no longer hears the refresh steps
            if (mHeaderView instanceof PtrUIHandler) {
                mPtrUIHandlers.remove(mHeaderView);
            }
            removeView(mHeaderView);
        }
        // header must be non-null; a missing layout gets full width and wrapped height.
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            // Index 0 draws the header first, so the content draws over it wherever they overlap.
            addView(header, 0);
        }
        // Adding the header can change which child counts as content.
        findContent();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        // Null and duplicate handlers are ignored, so each one hears each step once.
        if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mPtrUIHandlers.remove(ptrUIHandler);
    }

    public void setResistance(float resistance) {
        mPtrIndicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public boolean isKeepHeaderWhenRefresh() {
        return mKeepHeaderWhenRefresh;
    }

    /**
     * true: the refresh starts as soon as the pull crosses the refresh line, without waiting for
     * the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return mStatus;
    }

    public PtrIndicator getPtrIndicator() {
        return mPtrIndicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs on every measure so children added after inflation are found.
        findContent();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // Header height plus margins is stored in the indicator; layout uses it to hide the
            // header above the content, and keep-header loading scrolls to it.
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int contentHeight = 0;
        int contentWidth = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            // Padding and margins are removed here and the result is clamped at 0, so
            // getChildMeasureSpec below is passed 0 padding.
            int w = width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int h = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            int cw = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.getMode(widthMeasureSpec)), 0, lp.width);
            int ch = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(h, 0), heightMode), 0, lp.height);
            mContent.measure(cw, ch);
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            contentWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // Other children get plain measuring and, in onLayout, stay pinned to the top without
        // moving with the pull.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mContent && child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // a wrapping frame is as high as its content
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With a header height of 120 and an offset of 0, the header top is paddingTop + topMargin
        // - 120, so it sits fully above. At an offset of 120 the header reaches the top and the
        // content is shifted 120 down.
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top;
            if (child == mHeaderView) {
                top = paddingTop + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            } else if (child == mContent) {
                top = paddingTop + lp.topMargin + offset;
            } else {
                top = paddingTop + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When disabled or missing a header or content, the frame behaves like a plain ViewGroup.
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running scroll, so the finger catches the content
                // mid-animation.
                mScrollChecker.abort();
                mDownX = e.getX();
                mDownY = e.getY();
                mPtrIndicator.onPressDown(e.getY());
                mPulling = false;
                // Children still get the down event so taps and scrolling work. Returning true
                // keeps the rest of the gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - mDownY;
                float dx = e.getX() - mDownX;
                if (!mPulling) {
                    // A pull down needs vertical travel beyond the touch slop that exceeds the
                    // horizontal travel; with a slop of 8, dy 20 and dx 5 qualifies. Pushing up
                    // only counts while the header is open.
                    boolean down = dy > mTouchSlop && Math.abs(dy) > Math.abs(dx);
                    boolean up = dy < -mTouchSlop && mPtrIndicator.hasLeftStartPosition();
                    // With no PtrHandler a pull may always start.
                    boolean can = mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                    if ((down && can) || up) {
                        mPulling = true;
                        // Re-basing at the current y makes the offset grow from here, so the
                        // header does not jump by the slop distance.
                        mPtrIndicator.onPressDown(e.getY());
                        // Children get a cancel so they drop their press or scroll state before
                        // the frame takes over.
                        sendCancelEvent(e);
                    } else {
                        // Re-basing on every move that is not taken makes a later takeover measure
                        // only the travel after it.
                        mPtrIndicator.onPressDown(e.getY());
                        return super.dispatchTouchEvent(e);
                    }
                }
                float offset = mPtrIndicator.onMove(e.getY());
                movePos(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mPulling) {
                    mPulling = false;
                    // Released without stayForLoading; onRelease decides between starting a
                    // refresh, holding the header open, or closing.
                    onRelease(false);
                    return true;
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    private void sendCancelEvent(MotionEvent e) {
        // A copy is sent as the cancel and recycled, leaving the caller's event unchanged.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(float deltaY) {
        int to = mPtrIndicator.getCurrentPosY() + (int) deltaY;
        // The offset never goes above the start position, so pushing up can close the header but
        // not lift the content.
        if (to < PtrIndicator.POS_START) {
            to = PtrIndicator.POS_START;
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        // An unchanged position sends no callbacks and requests no layout.
        if (to == mPtrIndicator.getCurrentPosY()) {
            return;
        }
        mPtrIndicator.setCurrentPos(to);
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();

        // leaving the start position: prepare
        if (mPtrIndicator.hasLeftStartPosition() && mPtrIndicator.getLastPosY() == PtrIndicator.POS_START
                && mStatus == PTR_STATUS_INIT) {
            // Only the move that leaves the start position, and only from INIT, enters PREPARE.
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        // back to the start position: reset
        if (mPtrIndicator.isInStartPosition()) {
            // Reaching the start position resets only from COMPLETE or PREPARE, as
            // tryToNotifyReset checks.
            tryToNotifyReset();
        }
        // In pull-to-refresh mode, loading starts the moment the drag crosses the refresh line,
        // without waiting for release.
        if (mStatus == PTR_STATUS_PREPARE && isUnderTouch && mPullToRefresh
                && mPtrIndicator.crossRefreshLineFromTopToBottom()) {
            tryToPerformRefresh();
        }

        // Layout reads the new offset from the indicator, so each position change re-places the
        // header and content.
        requestLayout();
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            h.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease(boolean stayForLoading) {
        // Releasing past the refresh offset while preparing starts loading; otherwise the status
        // stays as it was.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            tryToPerformRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING) {
            // Keeping the header holds it fully open while loading; otherwise the content closes
            // while loading continues.
            if (mKeepHeaderWhenRefresh) {
                mScrollChecker.tryToScrollTo(mPtrIndicator.getHeaderHeight(), mDurationToClose);
            } else {
                mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
            }
        } else if (mStatus == PTR_STATUS_COMPLETE) {
            // The user pulled while the complete state was showing, so the header closes again.
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        } else {
            // The pull did not reach the refresh line, so the content goes back to the start.
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToClose);
        }
    }

    private void tryToPerformRefresh() {
        // Loading can start only from PREPARE, so begin is sent once per cycle even if several
        // paths call this method.
        if (mStatus != PTR_STATUS_PREPARE) {
            return;
        }
        mStatus = PTR_STATUS_LOADING;
        mLoadingStartTime = System.currentTimeMillis();
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            // UI handlers are told before the PtrHandler, so the header shows loading before the
            // refresh work starts.
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void tryToNotifyReset() {
        // A LOADING frame back at the start, as with keep-header off, is not reset until
        // completion.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
                h.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
        }
    }

    /**
     * Call when the refresh work is done. The header stays at least setLoadingMinTime ms.
     */
    public final void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        // With a 500 ms minimum and loading that started 200 ms ago, delay is 300 and completion
        // is posted. After 600 ms the delay is -100 and completion runs at once.
        long delay = mLoadingMinTime - (System.currentTimeMillis() - mLoadingStartTime);
        if (delay <= 0) {
            performRefreshComplete();
        } else if (!mRefreshCompleteWaiting) {
            mRefreshCompleteWaiting = true;
            postDelayed(mPerformRefreshComplete, delay);
        }
    }

    private final Runnable mPerformRefreshComplete = new Runnable() {
        @Override
        public void run() {
            // Cleared first so a refreshComplete made during the callbacks is not blocked.
            mRefreshCompleteWaiting = false;
            performRefreshComplete();
        }
    };

    private void performRefreshComplete() {
        // Guards against the posted runnable running after the status has already changed.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        // At the start it resets now. While the finger is down the position is left alone, and the
        // later release closes it through onRelease's COMPLETE branch. Otherwise the header
        // scrolls closed.
        if (mPtrIndicator.isInStartPosition()) {
            tryToNotifyReset();
        } else if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    public void autoRefresh() {
        autoRefresh(true, mDurationToCloseHeader);
    }

    public void autoRefresh(boolean atOnce) {
        autoRefresh(atOnce, mDurationToCloseHeader);
    }

    /**
     * Opens the header and starts a refresh as if the user had pulled it; atOnce starts the
     * refresh before the header has finished opening.
     */
    public void autoRefresh(boolean atOnce, int duration) {
        // Ignored unless idle, so it cannot interrupt a pull or a running refresh.
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mPtrUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        if (atOnce) {
            tryToPerformRefresh();
        }
        // Without keep-header the target is the start, so the header does not open and the refresh
        // starts at once.
        int to = mKeepHeaderWhenRefresh ? mPtrIndicator.getOffsetToRefresh() : PtrIndicator.POS_START;
        // If there is no distance to travel, the refresh must start here, because no scroll will
        // finish later to start it.
        if (to <= PtrIndicator.POS_START || mPtrIndicator.getCurrentPosY() == to) {
            if (!atOnce) {
                tryToPerformRefresh();
            }
            return;
        }
        // When atOnce is false, onScrollFinish starts the refresh after the header has opened.
        mAutoRefreshPending = !atOnce;
        mScrollChecker.tryToScrollTo(to, duration);
    }

    private boolean mAutoRefreshPending = false;

    private void onScrollFinish() {
        // Cleared before the call, so the pending refresh starts at most once.
        if (mAutoRefreshPending) {
            mAutoRefreshPending = false;
            tryToPerformRefresh();
        }
        // Loading with keep-header off leaves the content at the start until completion.
        if (mStatus == PTR_STATUS_LOADING && !mKeepHeaderWhenRefresh) {
            return;
        }
        // A scroll that ends with the header open, untouched, and either completed or never
        // refreshed closes the header.
        if (mPtrIndicator.hasLeftStartPosition() && !mPtrIndicator.isUnderTouch()
                && (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE)) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
        // Finishing at the start after completion or preparing returns the status to INIT.
        tryToNotifyReset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A completion left waiting across a detach is recomputed from the original start time, so
        // it runs now or waits only the remaining time.
        if (mRefreshCompleteWaiting) {
            mRefreshCompleteWaiting = false;
            removeCallbacks(mPerformRefreshComplete);
            refreshComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mRefreshCompleteWaiting stays true here, which is what lets onAttachedToWindow re-run
        // the completion.
        mScrollChecker.abort();
        removeCallbacks(mPerformRefreshComplete);
    }

    /**
     * Moves the content to a position over time, one frame at a time.
     */
    private class ScrollChecker implements Runnable {

        /**
         * The Scroller only computes values over time; run applies each one through updatePos.
         */
        private final Scroller mScroller = new Scroller(getContext());
        private boolean mIsRunning = false;
        private int mStart;

        @Override
        public void run() {
            // Finish is decided before the last position is applied, so onScrollFinish sees the
            // final offset.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            updatePos(mScroller.getCurrY());
            if (finish) {
                mIsRunning = false;
                onScrollFinish();
            } else {
                // Schedules the next step for the next animation frame.
                postOnAnimation(this);
            }
        }

        void abort() {
            if (mIsRunning) {
                removeCallbacks(this);
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                mIsRunning = false;
            }
        }

        void tryToScrollTo(int to, int duration) {
            // Already at the target, it still calls onScrollFinish, so a pending autoRefresh or
            // reset is not lost.
            if (mPtrIndicator.getCurrentPosY() == to) {
                onScrollFinish();
                return;
            }
            abort();
            mStart = mPtrIndicator.getCurrentPosY();
            // The Scroller's y is the content offset; moving from 150 to 0 starts at 150 with dy
            // -150.
            mScroller.startScroll(0, mStart, 0, to - mStart, duration);
            mIsRunning = true;
            postOnAnimation(this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast child params to MarginLayoutParams, and requiring this type
        // keeps that cast valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the frame in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
