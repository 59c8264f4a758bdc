/*
 * Reserves a fixed gap after each RecyclerView child, below it or to its right depending on
 * orientation. onDraw paints that gap with the paint's color unless the color is 0.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目间隔：vertical 在条目下方留 size 像素（行间），horizontal 在条目右侧留 size 像素（列间），
 * 间隔以 color 填充（0 为透明）
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final int size;
    private final Paint paint;

    private DefaultItemDecoration(boolean vertical, int color, int size) {
        this.vertical = vertical;
        this.size = size;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    public static DefaultItemDecoration createVertical(Context context, int color, int size) {
        return new DefaultItemDecoration(true, color, size);
    }

    public static DefaultItemDecoration createHorizontal(Context context, int color, int size) {
        return new DefaultItemDecoration(false, color, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) {
            // Every child gets the gap, including the last one, so the list also ends with a gap.
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Color 0 is fully transparent, so nothing is drawn and only the space remains.
        if (paint.getColor() == 0) {
            return;
        }
        // Only the children currently attached to the RecyclerView are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // Uses the child's laid-out bounds; a child ending at y=200 with a size of 2 fills
                // the strip from 200 to 202.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
