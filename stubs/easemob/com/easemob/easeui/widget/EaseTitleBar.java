// Stand-in for the EaseUI 2 title bar: a plain bar with a clickable area on its right.
package com.easemob.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class EaseTitleBar extends FrameLayout {
    private final FrameLayout rightLayout;

    public EaseTitleBar(Context context) {
        super(context);
        rightLayout = new FrameLayout(context);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
