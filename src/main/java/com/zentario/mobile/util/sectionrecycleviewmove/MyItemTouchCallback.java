/*
 * Connects ItemTouchHelper to drag reordering. Every step of a drag hands the adapter positions of
 * the dragged and target items to ItemTouchAdapter.onMove. When the interaction ends, clearView
 * tells the optional OnDragListener. Dragging starts only from an explicit startDrag call, and the
 * swipe flags are zero.
 */
package com.zentario.mobile.util.sectionrecycleviewmove;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按拖动排序：拖动时通知适配器 onMove，松手时通知 onFinishDrag；不支持滑动删除
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }

    private final ItemTouchAdapter itemTouchAdapter;
    private final OnDragListener onDragListener;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter, OnDragListener onDragListener) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.onDragListener = onDragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 由页面在长按时调用 startDrag
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grid items can move in all four directions; items in other layouts move only vertically.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The zero swipe flags, together with isItemViewSwipeEnabled returning false, mean
        // ItemTouchHelper never calls onSwiped here.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took place, so later steps are measured
        // from the target's position.
        itemTouchAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        itemTouchAdapter.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base call restores the dragged view's translation and elevation before the listener
        // runs.
        super.clearView(recyclerView, viewHolder);
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }
}
