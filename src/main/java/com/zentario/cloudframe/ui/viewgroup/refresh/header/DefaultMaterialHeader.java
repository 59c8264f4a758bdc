/*
 * Material-style pull-to-refresh header that adds no behavior to MaterialHeader. Its three
 * constructors pass their arguments straight to the parent, and onUIRefreshComplete only delegates
 * to the parent's version.
 */
package com.zentario.cloudframe.ui.viewgroup.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;

public class DefaultMaterialHeader extends MaterialHeader {

    public DefaultMaterialHeader(Context context) {
        super(context);
    }

    public DefaultMaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DefaultMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        super.onUIRefreshComplete(frame);
    }
}
