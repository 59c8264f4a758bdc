package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.view.View;

/**
 * Supplies both the refresh check and the refresh action for a PtrFrameLayout; the frame, content
 * and header views are passed to each call.
 */
public interface PtrHandler {

    /**
     * Please DO NOT do heavy work in this call back, this is only used to check if it can trigger refresh, such as to
     * check the UI offset on current widget for example. {@link android.widget.AbsListView#getLastVisiblePosition()}.
     *
     * @param frame
     * @param content
     * @param header
     * @return
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     *
     * @param frame
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
