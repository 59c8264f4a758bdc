/*
 * Pager title that adds scaling on top of the parent's colour transition. It grows from mMinScale
 * to full size while becoming selected and shrinks back while being left.
 */
package com.zentario.mobile.widget.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 在颜色渐变的基础上放大
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale at enterPercent 0 to 1.0 at 1; with 0.85 and 0.5 the result is
        // 0.85 + 0.15 × 0.5 = 0.925.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 在颜色渐变的基础上缩小
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The reverse of onEnter, going from 1.0 at leavePercent 0 down to mMinScale at 1; with
        // 0.85 and 0.4 the result is 1 − 0.15 × 0.4 = 0.94.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // Takes effect only on the next onEnter or onLeave call; the current scale is not changed
        // here.
        mMinScale = minScale;
    }
}
