/*
 * ListView that creates its own EmptyLayout and registers it as the list's empty view once
 * inflation from XML finishes. getEmptyView exposes it with the narrower EmptyLayout type.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 空视图列表
 */
public class EmptyListView extends ListView {
    private EmptyLayout emptyLayout;

    public EmptyListView(Context context) {
        this(context, null);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onFinishInflate runs only for views inflated from XML. A list constructed in code therefore
     * keeps emptyLayout null, and getEmptyView returns null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stepViews();
    }

    private void stepViews() {
        emptyLayout = new EmptyLayout(getContext());
        setEmptyView(emptyLayout);
    }

    @Override
    public EmptyLayout getEmptyView() {
        return emptyLayout;
    }
}
