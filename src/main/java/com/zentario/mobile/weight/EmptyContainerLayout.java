/*
 * Plain FrameLayout subclass that adds no behavior. Its constructors chain down to the
 * three-argument one with null attributes and a zero default style.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 无需内部填充的空视图容器
 */
public class EmptyContainerLayout extends FrameLayout {

    public EmptyContainerLayout(Context context) {
        this(context, null);
    }

    public EmptyContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
