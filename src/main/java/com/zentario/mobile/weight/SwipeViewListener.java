/*
 * Callbacks, each given the SwipeLayout concerned, for the start and end of opening and of
 * closing, and for dragging.
 */
package com.zentario.mobile.weight;

public interface SwipeViewListener {
    public void onStartClose(SwipeLayout swipeLayout);

    public void onClose(SwipeLayout swipeLayout);

    public void onStartOpen(SwipeLayout swipeLayout);

    public void onOpen(SwipeLayout swipeLayout);

    public void onDraging(SwipeLayout swipeLayout);
}
