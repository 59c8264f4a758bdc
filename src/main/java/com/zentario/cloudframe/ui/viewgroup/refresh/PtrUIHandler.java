package com.zentario.cloudframe.ui.viewgroup.refresh;

import com.zentario.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;

/**
 * Callbacks a header receives across one refresh: prepare, begin, complete, then reset once
 * content is back at the top; position changes arrive alongside them.
 */
public interface PtrUIHandler {

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for loading
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * perform refreshing UI
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * perform UI after refresh
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * do something when position changed. Not recommended, it may cause onCache refreshing. use isUnderTouch and
     * status instead
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
