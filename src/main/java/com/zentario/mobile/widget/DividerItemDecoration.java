/*
 * Draws a divider drawable, read from the theme's listDivider attribute, between RecyclerView
 * items and reserves room for it. getItemOffsets adds space after each item: below it for a
 * vertical list, or to its right for a horizontal one. onDraw then paints the drawable into that
 * space for every attached child. The orientation chosen in the constructor, or later through
 * setOrientation, selects both the offset and the drawing path.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL_LIST = 0;//列表横向方向
    public static final int VERTICAL_LIST = 1;//列表竖直方向

    private Drawable mDivider;//分割线的drawable

    private int mOrientation;//列表的方向


    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);//获取属性
        // Null if the theme defines no listDivider, and every later use of mDivider needs one.
        mDivider = a.getDrawable(0);
        a.recycle();//表明所有Attribute读取完成，回收
        setOrientation(orientation);//设置布局方向
    }

    public void setOrientation(int orientation) {
        // Only the two list constants pass, so onDraw's else branch always means HORIZONTAL_LIST.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * recycleview在绘制的时候会调用这个方法，在这里绘制分割线。
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        /*获取子的数量，对每一个子绘制分割线*/
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();


        for (int i = 0; i < childCount; i++) {//对每一个子绘制分割线
            final View child = parent.getChildAt(i);//获取子view
            RecyclerView mRecyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();//获取子view配置对象
            // Starts just past the child's bottom margin, inside the gap getItemOffsets reserved.
            // For example, a child ending at 300 px with a 10 px margin and a 2 px drawable gets a
            // divider from 310 to 312, spanning the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            /*分割线位于子view底部下方，高度为drawable的固有高度*/
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirror of drawVertical: a strip to the right of each child's right margin, as wide
            // as the drawable and as tall as the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 这个方法是为每个Item添加偏移量的（视觉上）
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {//竖向的布局
            // Only the trailing side gets space, so the last item also keeps a divider after it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());//底部留出分割线高度
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);//横向的布局的话，右侧留出分割线宽度
        }
    }
}
