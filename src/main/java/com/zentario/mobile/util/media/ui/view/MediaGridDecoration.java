/*
 * Splits each row's spacing between the cells' left and right offsets so that every column ends up
 * the same width; vertical spacing goes under the rows or between them.
 */
package com.zentario.mobile.util.media.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns; includeEdge also puts the
 * spacing around the outside of the grid.
 */
public class MediaGridDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public MediaGridDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With 3 columns and spacing 12, the lefts are 12, 8, 4 and the rights 4, 8, 12, so
            // each gap adds up to 12 and each cell gives up 16.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With 3 columns and spacing 12, the lefts are 0, 4, 8 and the rights 8, 4, 0, so
            // inner gaps are 12 and the outer edges have none.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
