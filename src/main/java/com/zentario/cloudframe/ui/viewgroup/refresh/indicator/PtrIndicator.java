/*
 * Holds the touch and offset state for pull-to-refresh. onPressDown, onMove and onRelease track
 * the finger; onMove measures from the previous y, so onPressDown must come first to set the start
 * point. setCurrentPos records each new content offset and keeps the previous one. The query
 * methods compare the current and last offsets against the refresh line, which is the header
 * height times a ratio.
 */
package com.zentario.cloudframe.ui.viewgroup.refresh.indicator;

/**
 * Tracks how far the content of a PtrFrameLayout is pulled down and where the header must be
 * pulled to before a release starts a refresh.
 */
public class PtrIndicator {

    public final static int POS_START = 0;

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    /**
     * Multiplier on the header height that gives the refresh line; a 100px header gives a line at
     * 120px.
     */
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    /**
     * The finger moves this many times farther than the content, so a 34px drag moves the content
     * 20px.
     */
    private float mResistance = 1.7f;
    private boolean mIsUnderTouch = false;
    private float mLastMoveY;

    public void onPressDown(float y) {
        mIsUnderTouch = true;
        mLastMoveY = y;
    }

    /**
     * @return the content offset change for this move, already divided by the resistance
     */
    public float onMove(float y) {
        // Negative when the finger moves up. mLastMoveY is updated so the next move is measured
        // from here.
        float offsetY = (y - mLastMoveY) / mResistance;
        mLastMoveY = y;
        return offsetY;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mRatioOfHeaderHeightToRefresh;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public int getOffsetToRefresh() {
        // The cast truncates toward zero, so a 55px header with ratio 1.2 gives 66.
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    public void setCurrentPos(int current) {
        // The previous offset is kept so the crossing checks can tell in which direction the line
        // was passed.
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean crossRefreshLineFromTopToBottom() {
        // True only on the one update that passes the line going down. With a line at 120, moving
        // from 110 to 125 gives true, and moving from 125 to 130 does not.
        return mLastPos < getOffsetToRefresh() && mCurrentPos >= getOffsetToRefresh();
    }

    public boolean crossRefreshLineFromBottomToTop() {
        return mLastPos >= getOffsetToRefresh() && mCurrentPos < getOffsetToRefresh();
    }

    public float getCurrentPercent() {
        // A header height of 0 yields 0 instead of dividing by zero. The result can exceed 1 when
        // the content is pulled past the header.
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }
}
